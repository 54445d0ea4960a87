/*
 * Common base for server results: isSuccessful holds 1 on success, error holds the message, and
 * handleError reacts on screen to a failed result.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

public class BResultBase {

    private int isSuccessful;
    private String error;

    public int getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(int isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * True only for 1; any other value, including 0, counts as not successful.
     */
    public boolean isSuccessful() {
        return isSuccessful == 1;
    }


    /**
     * Acts only when isSuccessful is exactly 0, so values other than 0 and 1 pass silently; error
     * must be non-null then, since equals is called on it. When error equals the fixed text
     * checked below, an alert opens whose button calls YChatAppContext.quit(true); any other text
     * is shown as a short toast.
     */
    public static void handleError(final Context context, BResultBase resultBase) {
        if (resultBase.getIsSuccessful() == 0) {

            // 返回"用户不存在"时登录信息已失效，需退出
            if (resultBase.getError().equals("用户不存在")) {

                BCustomDialog.alert(context, "登录信息已失效。", "确定", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        YChatAppContext.getInstance().quit(true);
                    }
                }).show();

            } else {
                BToastUtils.showShort(context, resultBase.getError());
            }
        }
    }
}
