/*
 * Routes a launch of this screen to the main screen or the welcome screen, reconnecting to the
 * Rong IM server first when needed. onCreate reads the launching intent's data URI: a "rong"
 * scheme with push=true, or a client whose status is UNCONNECTED, goes to enterActivity, and any
 * other status opens the main screen directly. enterActivity needs a saved token and cached user
 * info before it shows the loading dialog and calls reconnect with the saved IM token; otherwise
 * it opens the welcome screen. Each branch ends in finish(), the reconnect branch from its onError
 * or onSuccess callback.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.WelcomeActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.view.BCustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class BaiShengConversationListActivity extends BaseActivity {
    /**
     * Created in onCreate before any routing, so enterActivity and both connect callbacks can show
     * and dismiss it.
     */
    private MaterialDialog mDialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialogLoading = BCustomDialog.loading(this);

        Intent intent = getIntent();
        // Both conditions must hold: the scheme is exactly "rong" and the push query parameter is
        // exactly the string "true". A missing or other push value falls through to the
        // connection-status check.
        if (intent.getData().getScheme().equals("rong")
                && "true".equals(intent.getData().getQueryParameter("push"))) {
            //push为true时，直接连接融云服务器
            enterActivity();
        } else {

            {
                // Only UNCONNECTED triggers a reconnect. Any other status is taken as a live
                // session and the main screen opens without connecting.
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                    enterActivity();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }

        }
    }

    /**
     * 根据不同的条件，判断进入哪个Activity
     */

    private void enterActivity() {

        BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity,false,null);

        // A saved login token and cached user info are both required. If either is null the user
        // goes to the welcome screen instead of reconnecting.
        if (BDataManager.getInstance().readToken(mActivity) != null && userInfo != null) {
            //已经登录过
            if (mDialogLoading != null && !mDialogLoading.isShowing()) {
                // The isShowing check keeps an already visible dialog from being shown a second
                // time.
                mDialogLoading.show();
            }
            reconnect(userInfo.getImToken());//已登录时用保存的IM token重新连接
        } else {//此账户未登录过
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }


    /**
     * 连接融云服务器，成功则跳转主界面
     */
    private void reconnect(String token) {
        // onSuccess dismisses the loading dialog and then replaces this activity with the main
        // screen. onError dismisses it and replaces this activity with the welcome screen.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                if (mDialogLoading != null) {
                    mDialogLoading.dismiss();
                }
                startActivity(new Intent(BaiShengConversationListActivity.this, WelcomeActivity.class));
                finish();
            }

            @Override
            public void onSuccess(String userId) {
                if (mDialogLoading != null) {
                    mDialogLoading.dismiss();
                }
                startActivity(new Intent(BaiShengConversationListActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
