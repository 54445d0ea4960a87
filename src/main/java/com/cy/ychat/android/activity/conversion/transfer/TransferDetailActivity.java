/*
 * Shows one money transfer's state and lets the user act on it. onCreate binds the views, then
 * init reads the transfer record and its chat message from the intent, and setView fills icon,
 * title, message, amount and times from the transfer status and from whether the current user
 * matches the transfer's user id. Clicks come back through onViewClicked: back closes the screen,
 * resend offers to send the stored message again, and confirm calls sure. sure posts the trading
 * id to the server, and on success sends a confirmation message to the chat peer and redraws with
 * the returned record.
 */
package com.cy.ychat.android.activity.conversion.transfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultTransferCover;
import com.cy.ychat.android.rc.message.TransferMessage;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import okhttp3.Call;

/**
 * 转账详情页
 */
public class TransferDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: TRANSFER_INFO must hold a serializable BResultTransferCover.Data because
     * setView dereferences it at once, MESSAGE_INFO a parcelable TransferMessage, and TO_USER_ID
     * the private-conversation target of every outgoing message.
     */
    public static final String TRANSFER_INFO = "transfer_info";// 转账信息
    public static final String MESSAGE_INFO = "message_info";// 转账消息
    public static final String TO_USER_ID = "to_user_id";// 会话对象 ID

    /**
     * Package-visible so the binder in the same package can assign them during ButterKnife.bind
     * and clear them on unbind.
     */
    LinearLayout llytBack;
    ImageView ivIcon;
    TextView tvTransferTitle;
    TextView tvMoney;
    TextView tvMsg;
    TextView tvMsgSend;
    TextView tvTime1;
    TextView tvTime2;
    LinearLayout llytMsg;
    TextView tvSure;

    /**
     * Current transfer record; a successful confirm replaces it with the server's data before the
     * screen is redrawn.
     */
    private BResultTransferCover.Data mTransferInfo;

    private MaterialDialog mDlgLoading;

    /**
     * Message that is resent as is, or sent as the confirmation after its type is changed.
     */
    private TransferMessage mTransferMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        // Must run before init, since setView writes to the bound fields right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Created once here and reused by every confirm request.
        mDlgLoading = BCustomDialog.loading(this, "提交中...");
        mTransferInfo = (BResultTransferCover.Data) getIntent().getSerializableExtra(TRANSFER_INFO);
        mTransferMessage = getIntent().getParcelableExtra(MESSAGE_INFO);
        setView();
    }

    private void setView() {
        // Decides which side the viewer is on: an id equal to getTransferUserId gets one set of
        // texts, any other id gets the other set.
        String mUserId = RongIM.getInstance().getCurrentUserId();
        String nickName;
        // A non-empty note name wins; an empty or null note name falls back to the nickname, e.g.
        // note "" and nickname "A" gives "A".
        if (TextUtils.isEmpty(mTransferInfo.getTransferToNoteName())) {
            nickName = mTransferInfo.getTransferToNickName();
        } else {
            nickName = mTransferInfo.getTransferToNoteName();
        }
        // Reset on every call so a redraw after confirming starts from the message row shown and
        // the confirm button hidden; only status 1 for a non-matching user flips both.
        llytMsg.setVisibility(View.VISIBLE);
        tvSure.setVisibility(View.GONE);
        // Statuses 0 and 99 only show a toast and leave icon, title and message as they were; any
        // other unlisted status changes none of them.
        switch (mTransferInfo.getStatus()) {
            case 2:
                ivIcon.setImageResource(R.mipmap.ysk_icon);
                tvMsgSend.setVisibility(View.GONE);

                if (mUserId.equals(mTransferInfo.getTransferUserId())) {
                    tvTransferTitle.setText(nickName + "已收钱");
                    tvMsg.setText("已存入对方零钱中");
                } else {
                    tvTransferTitle.setText("你已收钱");
                    tvMsg.setText("已存入你的零钱中");
                }
                break;
            case 0:
                BToastUtils.showShort(mActivity, "转账未付款");
                break;
            case 1:
                // For the matching user the title names the other side and the message says
                // unconfirmed money comes back within a day; for anyone else the message row is
                // hidden and the confirm button shown.
                if (mUserId.equals(mTransferInfo.getTransferUserId())) {
                    tvTransferTitle.setText("待" + nickName + "确认收款");
                    tvMsg.setText("一天内朋友未确认，将退还给你。");
                } else {
                    llytMsg.setVisibility(View.GONE);
                    tvTransferTitle.setText("待确认收款");
                    tvSure.setVisibility(View.VISIBLE);
                }
                break;
            case 99:
                BToastUtils.showShort(mActivity, "转账已退回");
                break;
        }
        // Amount and creation time are written for every status, including those handled only by a
        // toast.
        tvMoney.setText("¥ " + BFormatString.formatMoney(mTransferInfo.getMoney()));
        tvTime1.setText("转账时间：" + BDateUtils.getStrTime(mTransferInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // A sureTime of 0 leaves tvTime2 at whatever visibility it already has; any other value
        // shows it with the formatted time.
        if (mTransferInfo.getSureTime() != 0) {
            tvTime2.setVisibility(View.VISIBLE);
            tvTime2.setText("收钱时间：" + BDateUtils.getStrTime(mTransferInfo.getSureTime(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    public void onViewClicked(View view) {
        // The three bound clickable views all arrive here, and the id decides the action.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_msg_send:
                // Resend first asks in a two-button dialog; only the positive callback sends
                // anything.
                BCustomDialog
                        .alert(this,
                                "是否要重发转账消息？",
                                "重发",
                                "取消",
                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog,
                                                        DialogAction which) {
                                        // The resend repeats the same TransferMessage to the peer.
                                        // The screen closes only on success, and a send error
                                        // shows a toast.
                                        Message myMessage = Message.obtain(getIntent().getStringExtra(TransferDetailActivity.TO_USER_ID),
                                                Conversation.ConversationType.PRIVATE, mTransferMessage);

                                        // The second argument is the push text shown in
                                        // notifications, and no push data is passed; onAttached
                                        // does nothing.
                                        RongIM.getInstance().sendMessage(myMessage, "[示例商城转账]", null, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {
                                            }

                                            @Override
                                            public void onSuccess(Message message) {
                                                finish();
                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                BToastUtils.showShort(mActivity, "发送失败");
                                            }
                                        });
                                    }
                                })
                        .show();
                break;
            case R.id.tv_sure:
                sure();
                break;
        }
    }

    private void sure() {
        // Stays up until onFinish dismisses it.
        mDlgLoading.show();
        BRequestPay model = new BRequestPay(this);
        // Only the trading id is set here; any other request content comes from the BRequestPay
        // constructor.
        model.setTradingId(mTransferInfo.getTradingId());

        BHttpUtils.postJson(BConsts.SURE_TRANSFER_TO_USER_ADDRESS, model, new BHttpUtils.ResultCallback<BResultTransferCover>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultTransferCover response) {
                // The confirmation message goes out first, built from the stored message; then the
                // server's record replaces mTransferInfo and setView redraws, so the screen
                // reflects the returned status.
                if (response.isSuccessful()) {
                    sendSureMsg();

                    mTransferInfo = response.getData();

                    setView();
                } else {
                    // A failed reply goes to the shared error handler, and mTransferInfo stays
                    // unchanged.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
            }
        });
    }

    private void sendSureMsg() {
        // Changes the shared message object in place, so a later resend from this screen sends the
        // type "2" version; both send callbacks ignore the outcome.
        mTransferMessage.setTransferType("2");
        Message myMessage = Message.obtain(getIntent().getStringExtra(TO_USER_ID), Conversation.ConversationType.PRIVATE, mTransferMessage);

        RongIM.getInstance().sendMessage(myMessage, "[示例商城转账]确认收钱", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

}
