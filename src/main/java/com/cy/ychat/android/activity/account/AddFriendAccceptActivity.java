/*
 * Lets the user accept a friend request, optionally typing a note name first. Tapping complete
 * sends that name, with the message id taken from the launching intent, to the add-friend
 * endpoint. The bound views all feed onViewClicked, which clears the note, closes the screen, or
 * calls agreeFriend, and a text watcher hides the clear icon while the note is empty. On a
 * successful reply the screen posts two list-refresh events, returns RESULT_OK and closes. A
 * loading dialog stays up from submit until the request finishes.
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
import com.cy.ychat.android.pojo.BRequestMakeFriend;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.rong.eventbus.EventBus;

import okhttp3.Call;

/**
 * 添加好友同意
 */

public class AddFriendAccceptActivity extends BaseActivity {
    /**
     * Intent extra key; whoever starts this screen must put the request's message id here, since
     * agreeFriend copies it straight into the request.
     */
    public static final String MSG_ID = "msg_id";  //新消息有关的ID

    /**
     * These fields are filled by the binder during ButterKnife.bind, so they are null before that
     * call and after unbinding.
     */
    TextView tvCancel;
    TextView tvComplete;
    EditText edtNoteName;
    ImageView ivClearNoteName;

    private MaterialDialog mDlgSubmit;  //等待对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_acccept);
        // Binding must come before init, because init touches edtNoteName and ivClearNoteName.
        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The dialog is built once here and reused for every submit.
        mDlgSubmit = BCustomDialog.loading(this, "处理中...");

        edtNoteName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing through the icon calls setText(""), which also lands here with length 0
                // and hides the icon again.
                if (charSequence.length() == 0) {
                    ivClearNoteName.setVisibility(View.INVISIBLE);
                } else {
                    ivClearNoteName.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_note_name:
                edtNoteName.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // The note is trimmed, so "  Tom " is sent as "Tom" and input made only of spaces
                // is sent as an empty note name.
                agreeFriend(edtNoteName.getText().toString().trim());
                break;
        }
    }

    /**
     * 同意添加好友
     */
    private void agreeFriend(String noteName) {
        mDlgSubmit.show();
        BRequestMakeFriend request = new BRequestMakeFriend(mActivity);
        // This value is null if the launcher supplied no MSG_ID extra.
        request.setMsgId(getIntent().getStringExtra(MSG_ID));
        request.setNoteName(noteName);

        BHttpUtils.postJson(BConsts.ADD_FRIEND_ADDRESS, request, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows a toast, and the screen stays open so the user can
                // tap complete again.
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // Both the friends list and the new-friends list are told to refresh before
                    // this screen closes.
                    EventBus.getDefault().post(new BEventType.UpdateFriendsList());
                    EventBus.getDefault().post(new BEventType.UpdateNewFriendsList());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A non-success reply goes to the shared error handler, and the screen stays
                    // open.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // The dialog shown in agreeFriend is dismissed only here, not in onError or
                // onResponse.
                mDlgSubmit.dismiss();
            }
        });
    }

}
