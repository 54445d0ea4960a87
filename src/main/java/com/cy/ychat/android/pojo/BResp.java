package com.cy.ychat.android.pojo;

import android.text.TextUtils;

import com.cy.ychat.android.BApp;
import com.cy.ychat.android.util.BToastUtils;

/**
 * Answer of the shop's Retrofit services: {"returnValue": 1, "error": "...", "data": T}.
 * returnValue 1 means success; any other value is a failure code (3: no address yet, ...).
 */
public class BResp<T> {

    private int returnValue;
    private String error;
    private T data;

    public boolean isSuccessful() {
        return returnValue == 1;
    }

    /** Runs onSuccess when the answer is a success; otherwise shows the error as a toast. */
    public void handleResult(Runnable onSuccess) {
        handleResult(onSuccess, () -> {
            if (!TextUtils.isEmpty(error) && BApp.getAppContext() != null) {
                BToastUtils.showShort(BApp.getAppContext(), error);
            }
        });
    }

    /** Runs onSuccess on success, otherwise onFail (when given). */
    public void handleResult(Runnable onSuccess, Runnable onFail) {
        if (isSuccessful()) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else if (onFail != null) {
            onFail.run();
        }
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
