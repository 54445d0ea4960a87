package com.cy.ychat.android.pojo;

import android.content.Context;

import com.cy.ychat.android.manager.BDataManager;

/**
 * Base of the JSON request bodies built with a Context: carries the saved login token (the same
 * token BHttpUtils also sends in the "token" header). Null fields are left out by Gson.
 */
public class BRequestBase {

    private String token;

    public BRequestBase(Context context) {
        if (context != null) {
            token = BDataManager.getInstance().readToken(context);
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
