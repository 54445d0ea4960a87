/*
 * Adds a red-packet entry to the chat extension panel and posts a paid packet into the
 * conversation. onClick branches on conversation type. Private chats go to the single-packet
 * screen, while groups first go through a check of the user's role and the group's talk flag and
 * then to the group-packet screen. In both cases a user without a payment password is sent to
 * password setup first. onActivityResult turns the returned packet id, remark and type into a
 * RedPackageMessage and sends it to the conversation of the extension stored at the last click.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAbout1Activity;
import com.cy.ychat.android.activity.conversion.redpacket.SendGroupRedPacketActivity;
import com.cy.ychat.android.activity.conversion.redpacket.SendSingleRedPacketActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.rc.message.RedPackageMessage;
import com.cy.ychat.android.util.BToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;

/**
 * description: 点击跳转红包
 */
public class RedPackagePlugin implements IPluginModule {
    /**
     * Stored on every click and used by onActivityResult to choose the destination conversation.
     */
    private RongExtension mRongExtension;
    /**
     * Starts true and is rewritten only by the group-info callback in onClick.
     */
    private boolean isCanTalk = true;
    /**
     * Request codes for the single and group send screens; password setup reuses REQ_SINGLE.
     */
    private static final int REQ_SINGLE = 1;
    private static final int REQ_GROUP = 2;


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.lthb_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "红包";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.mRongExtension = extension;
        if (extension.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            // A value of 0 from getIsSetPayPassword means no payment password, so setup opens in
            // SET mode before any money can be sent.
            if (BDataManager.getInstance().getUserInfo(currentFragment.getActivity(), false, null).getIsSetPayPassword() == 0) {
                Intent intent = new Intent(currentFragment.getActivity(), BPaymentPwdAbout1Activity.class);
                intent.putExtra("option_type", BPaymentPwdAbout1Activity.OptionType.SET);
                extension.startActivityForPluginResult(intent, REQ_SINGLE, this);
            } else {
                //发红包
                Intent intent = new Intent(currentFragment.getActivity(), SendSingleRedPacketActivity.class);
                intent.putExtra("to_user_id", extension.getTargetId());
                extension.startActivityForPluginResult(intent, REQ_SINGLE, this);
            }
        } else {    // 群聊
            //获取群信息

            BDataManager.getInstance().getGroupInfo(currentFragment.getActivity(), extension.getTargetId(), false, new BDataManager.OnGetInfoCallBack<BGroupInfo>() {
                @Override
                public void onResponse(BGroupInfo s) {
                    if (s.getAmIMaster()==1||s.getIsAdmin()==1) {
                        isCanTalk = false;
                    } else {
                        if (s.getIsCanTalk() == 0) {
                            isCanTalk = false;
                        } else {
                            isCanTalk = true;
                        }
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
            // This branch reads isCanTalk as it stands at this point. True shows a muted-group
            // toast and opens nothing; false continues to the password check and the group send
            // screen.
            if (isCanTalk) {
                BToastUtils.showShort(currentFragment.getActivity(), "群已被禁言");
            } else {
                if (BDataManager.getInstance().getUserInfo(currentFragment.getActivity(), false, null).getIsSetPayPassword() == 0) {
                    Intent intent = new Intent(currentFragment.getActivity(), BPaymentPwdAbout1Activity.class);
                    intent.putExtra("option_type", BPaymentPwdAbout1Activity.OptionType.SET);
                    extension.startActivityForPluginResult(intent, REQ_SINGLE, this);
                } else {
                    //发红包
                    BGroupInfo mGroupInfo = BDataManager.getInstance().getGroupInfo(currentFragment.getActivity(), extension.getTargetId(), false, null);
                    Intent intent = new Intent(currentFragment.getActivity(), SendGroupRedPacketActivity.class);
                    intent.putExtra("to_group_id", extension.getTargetId());
                    intent.putExtra("group_member_count", mGroupInfo.getMemberQuantity());
                    extension.startActivityForPluginResult(intent, REQ_GROUP, this);
                }
            }
        }

    }

    /**
     * A packet paid on a send screen goes into the conversation; the password screen returns no packet id.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getStringExtra(SendSingleRedPacketActivity.RP_ID) == null) {
            return;
        }
        // The title is fixed. The type is the RP_TYPE int as a string, so 2 becomes "2"; the
        // default "1" applies only when the extra exists but is not an int, and the type is null
        // when the extra is absent.
        RedPackageMessage message = RedPackageMessage.obtain(data.getStringExtra(SendSingleRedPacketActivity.RP_ID), "红包",
                data.getStringExtra(SendSingleRedPacketActivity.RP_REMARK),
                data.hasExtra(SendSingleRedPacketActivity.RP_TYPE) ? String.valueOf(data.getIntExtra(SendSingleRedPacketActivity.RP_TYPE, 1)) : null);
        // Sent with no push content, push data or callback, so success or failure is not reported
        // here.
        RongIM.getInstance().sendMessage(mRongExtension.getConversationType(), mRongExtension.getTargetId(), message, null, null, (IRongCallback.ISendMessageCallback) null);
    }


}
