/*
 * Adds a transfer entry to the conversation's plugin panel. A tap checks the current user's cached
 * profile and opens either the payment-password setup screen or the transfer screen for the
 * conversation target, passing the target's display name and avatar. When the transfer screen
 * returns a transfer id, the result becomes a transfer message sent into the same conversation.
 * onClick stores the extension and display name in fields that onActivityResult reads later, so a
 * result is only meaningful after a click.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAbout1Activity;
import com.cy.ychat.android.activity.conversion.transfer.TransferActivity;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.message.TransferMessage;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;

/**
 * 转账功能插件
 */
public class TransferPlugin implements IPluginModule {

    /**
     * Set on each click and read when the result arrives, to get the conversation type and target
     * id.
     */
    private RongExtension mRongExtension;
    /**
     * The receiver's display name. It is chosen in onClick and carried into the sent message as
     * its last argument.
     */
    private String mShowName;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ltzz_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "转账";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.mRongExtension = extension;

        // 获取当前用户信息
        BUserInfo userInfo = BDataManager.getInstance().getUserInfo(currentFragment.getActivity(), false, null);
        // 判断是否已经设置支付密码 没设置跳转到设置支付密码页面
        if (userInfo != null && userInfo.getIsSetPayPassword() == 0) {
            Intent intent = new Intent(currentFragment.getActivity(), BPaymentPwdAbout1Activity.class);
            intent.putExtra("option_type", BPaymentPwdAbout1Activity.OptionType.SET);
            // Request code 1 is also used for the transfer launch below; onActivityResult tells
            // the two results apart by the transfer id.
            extension.startActivityForPluginResult(intent, 1, this);
        } else {
            // The receiver's name and avatar: the target's cached info (none for customer service).
            userInfo = BDataManager.getInstance().getUserInfoById(currentFragment.getActivity(), extension.getTargetId(), false, null);
            Intent intent = new Intent(currentFragment.getActivity(), TransferActivity.class);
            intent.putExtra("to_user_id", extension.getTargetId());
            if (userInfo == null) {
                mShowName = "客服";
                intent.putExtra("to_user_show_name", mShowName);
                intent.putExtra("to_user_avatar", R.mipmap.logo);
            } else {
                // The note name is used when present; an empty note name falls back to the
                // nickname.
                mShowName = TextUtils.isEmpty(userInfo.getNoteName()) ? userInfo.getNickName() : userInfo.getNoteName();
                intent.putExtra("to_user_show_name", mShowName);
                intent.putExtra("to_user_avatar", userInfo.getHeadPortrait());
            }
            extension.startActivityForPluginResult(intent, 1, this);
        }
    }

    /** A transfer paid on the transfer screen goes into the conversation; the password screen returns no id. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getStringExtra(TransferActivity.TR_ID) == null) {
            return;
        }
        // The amount comes back as a long, 0 if absent, and is formatted by formatMoney. The
        // sender is the current Rong user.
        TransferMessage message = TransferMessage.obtain(data.getStringExtra(TransferActivity.TR_ID),
                BFormatString.formatMoney(data.getLongExtra(TransferActivity.TR_MONEY, 0)), data.getStringExtra(TransferActivity.TR_REMARK),
                RongIM.getInstance().getCurrentUserId(), mShowName);
        // Sent with no push text, push data or callback, so a failed send is not reported here.
        RongIM.getInstance().sendMessage(mRongExtension.getConversationType(), mRongExtension.getTargetId(), message, null, null, (IRongCallback.ISendMessageCallback) null);
    }
}
