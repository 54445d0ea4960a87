package com.cy.ychat.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;

/**
 * 启动页: ends the first start (so that BApp sets up the chat SDK), then opens the main screen when a
 * login is stored, the login screen otherwise.
 */
public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BAppManager.getInstance().isFirstStartApp(this)) {
            BAppManager.getInstance().setFirstStartApp(this, false);
            getApplication().onCreate();
        }
        boolean loggedIn = !TextUtils.isEmpty(BDataManager.getInstance().readToken(this))
                && BDataManager.getInstance().getUserInfo(this, false, null) != null;
        startActivity(new Intent(this, loggedIn ? MainActivity.class : WelcomeActivity.class));
        finish();
    }
}
