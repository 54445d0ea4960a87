/*
 * Lets the user send a friend request to the user whose id arrives in the USER_ID intent extra,
 * with an editable greeting and a note name. onCreate inflates the layout and binds views, then
 * init builds the loading dialog. It also adds text watchers that show each clear icon only while
 * its field has text, and pre-fills the greeting from the cached profile. Tapping complete calls
 * makeFriend, which posts the trimmed texts to the server while the loading dialog is shown. On
 * success the screen returns RESULT_OK and closes; when no verification is needed, it also posts a
 * friend-list update event and inserts a local notice into the private conversation.
 */
package com.cy.ychat.android.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BRequestMakeFriend;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultSearch;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import okhttp3.Call;

/**
 * 发送加好友请求
 */
public class AddFriendSendRequestActivity extends BaseActivity {

    /**
     * Intent extra key; makeFriend reads it both for the request body and as the target id of the
     * private conversation.
     */
    public static final String USER_ID = "user_id"; // 对方用户id

    TextView tvCancel;
    TextView tvComplete;
    EditText edtMsg;
    ImageView ivClearMsg;
    EditText edtNoteName;
    ImageView ivClearNoteName;

    /**
     * Created once in init and reused: shown when sending starts and dismissed in onFinish.
     */
    private MaterialDialog mDlgSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_send_request);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgSend = BCustomDialog.loading(this, "发送中...");

        BUserInfo userInfo = BDataManager.getInstance().getUserInfo(this, false, null);

        // The watcher is added before the setText call below, so the pre-filled greeting already
        // makes the clear icon visible.
        edtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout while it is
                // hidden.
                if (s.length() == 0) {
                    ivClearMsg.setVisibility(View.INVISIBLE);
                } else {
                    ivClearMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtMsg.setText("我是" + userInfo.getNickName());

        // The note-name field starts empty and nothing sets it here, so its clear icon keeps the
        // visibility it has in the layout until the first edit.
        edtNoteName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    ivClearNoteName.setVisibility(View.INVISIBLE);
                } else {
                    ivClearNoteName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onViewClicked(View view) {
        // One handler for all four bound clickable views, dispatched on view id; any other id
        // falls through with no effect.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // Both fields are trimmed, so a greeting made only of spaces is sent as an empty
                // string.
                makeFriend(edtMsg.getText().toString().trim(), edtNoteName.getText().toString().trim());
                break;
            case R.id.iv_clear_msg:
                edtMsg.setText("");
                break;
            case R.id.iv_clear_note_name:
                edtNoteName.setText("");
                break;
        }
    }

    private void makeFriend(String msg, String noteName) {
        mDlgSend.show();

        BRequestMakeFriend requestMakeFriend = new BRequestMakeFriend(this);
        requestMakeFriend.setFriendUserId(getIntent().getStringExtra(USER_ID));
        requestMakeFriend.setMessage(msg);
        requestMakeFriend.setNoteName(noteName);

        // The reply is parsed as BResultSearch, and the isNeedVerify flag in its data decides
        // which success path runs.
        BHttpUtils.postJson(BConsts.MAKE_FRIEND_ADDRESS, requestMakeFriend, new BHttpUtils.ResultCallback<BResultSearch>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultSearch response) {
                if (response.isSuccessful()) {
                    // 1 means the other user must still approve, so only a toast is shown; any
                    // other value means the friend was added at once.
                    if (response.getData().getIsNeedVerify() == 1) {
                        BToastUtils.showShort(mActivity, "申请成功");
                    } else {
                        BToastUtils.showShort(mActivity, "添加成功");
                        // Posts an UpdateFriendsList event on the default EventBus so its
                        // subscribers can refresh.
                        EventBus.getDefault().post(new BEventType.UpdateFriendsList());

                        /*
                         * 在本地会话中插入一条提示消息：你已添加对方为好友
                         */
                        InformationNotificationMessage informationMessage = InformationNotificationMessage.obtain("你已添加对方为好友");
                        // This Message is built only to supply a received status for the insert
                        // below; the sender is the current user's own id.
                        Message message = Message.obtain(RongIM.getInstance().getCurrentUserId(), Conversation.ConversationType.PRIVATE, informationMessage);
                        // The conversation is keyed by the other user's id from the intent; the
                        // null callback means the insert's outcome is not observed.
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, getIntent().getStringExtra(USER_ID),
                                RongIM.getInstance().getCurrentUserId(), message.getReceivedStatus(), informationMessage, null);
                    }
                    // Set on both success paths, so the caller gets RESULT_OK whether the request
                    // is pending approval or already accepted.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // An unsuccessful reply goes to handleError, and the screen stays open so the
                    // user can try again.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog that makeFriend showed before posting.
                mDlgSend.dismiss();
            }
        });
    }
}
