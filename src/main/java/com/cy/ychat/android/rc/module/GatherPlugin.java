/*
 * Adds a "receive payment" entry to the chat extension panel and posts the resulting payment QR
 * image into the conversation. onClick first checks whether the user has a payment password.
 * Without one it opens the password-setup screen; otherwise it remembers the conversation and
 * opens the gather screen. When a result with data returns, onActivityResult sends the image at
 * the returned path to the remembered conversation.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAbout1Activity;
import com.cy.ychat.android.activity.conversion.gather.BGatherActivity;
import com.cy.ychat.android.manager.BDataManager;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * description: 收款
 */
public class GatherPlugin implements IPluginModule {
    private RongExtension mRongExtension;
    /**
     * These two, like mRongExtension, are assigned only on the branch that opens the gather
     * screen, and onActivityResult sends to whatever they hold at that time.
     */
    Conversation.ConversationType conversationType;
    String targetId;


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ltsk_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "收款";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // A flag value of 0 means no payment password is set, which routes the user to setup in
        // SET mode instead of to collecting money.
        if (BDataManager.getInstance().getUserInfo(currentFragment.getActivity(), false, null).getIsSetPayPassword() == 0) {
            Intent intent = new Intent(currentFragment.getActivity(), BPaymentPwdAbout1Activity.class);
            intent.putExtra("option_type", BPaymentPwdAbout1Activity.OptionType.SET);
            extension.startActivityForPluginResult(intent, 90, this);
        } else {
            this.mRongExtension = extension;
            conversationType = extension.getConversationType();
            targetId = extension.getTargetId();
            Intent intent = new Intent(currentFragment.getActivity(), BGatherActivity.class);
            intent.putExtra("is_send",true);
            // Both branches use request code 90, and onActivityResult does not look at the code,
            // so result data from either screen leads to a send.
            extension.startActivityForPluginResult(intent, 90, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String filePath = data.getStringExtra("qr_path");
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + filePath), Uri.parse("file://" + filePath));
        RongIM.getInstance().sendImageMessage(conversationType, targetId, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode e) {
                Log.e("share", "url-失败---》" + e.getValue() + "," + e.getMessage());
            }

            @Override
            public void onSuccess(Message message) {
                Log.d("12121212", "发送成功");
            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
        Log.d("1212121", "121212");
    }
}
