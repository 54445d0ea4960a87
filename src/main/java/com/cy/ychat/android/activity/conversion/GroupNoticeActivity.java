/*
 * Shows a group's current notice, lets the user edit it and publishes the result. onCreate
 * inflates the layout, binds the views and runs init. init reads the BGroupInfo from the intent,
 * fills the history panel when a notice already exists, and installs a watcher and a 60-character
 * filter on the editor. The tvEdit view acts as the action button: its visibility follows the
 * watcher, and its label decides whether a tap unlocks editing or asks for confirmation and calls
 * sendNotice. sendNotice posts the notice to the server. On success it sends an @-all group
 * message through RongIM for a non-empty notice, then returns RESULT_OK and finishes.
 */
package com.cy.ychat.android.activity.conversion;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BRequestGroup;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BKeyBoardUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import okhttp3.Call;

public class GroupNoticeActivity extends BaseActivity {

    /**
     * The view fields are package-private so that the binder in this package can assign them
     * during ButterKnife.bind.
     */
    LinearLayout llytBack;
    TextView tvEdit;
    RoundedImageView rivAvatar;
    TextView tvName;
    TextView tvTime;
    EditText edtNotice;
    FrameLayout flytEditHistory;
    /**
     * The group read from the intent in init. The text watcher and the submit branch compare the
     * editor against its current notice.
     */
    private BGroupInfo mBGroupInfo;
    /**
     * Intent extra key. Callers must put a serializable BGroupInfo under it, because init casts
     * and reads it at once.
     */
    public static final String GROUP_INFO = "group_info";
    /**
     * Loading dialog built in init. sendNotice shows it and the request's onFinish dismisses it.
     */
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        // Must run before init, which reads the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgSubmit = BCustomDialog.loading(this, "操作中...");
        mBGroupInfo = (BGroupInfo) getIntent().getSerializableExtra(GROUP_INFO);
        // With an existing notice, the panel shows the logged-in user's avatar and nickname from
        // BDataManager, the notice time and the notice text. Without a notice, the panel is
        // hidden.
        if (!TextUtils.isEmpty(mBGroupInfo.getGroupNotice())) {
            flytEditHistory.setVisibility(View.VISIBLE);
            BUserInfo userInfo = BDataManager.getInstance().getUserInfo(this, false, null);
            BBitmapUtils.displayAvatar(mActivity, userInfo.getHeadPortrait(), rivAvatar);
            tvName.setText(userInfo.getNickName());
            // The notice time is formatted with dots between the date parts and a 24-hour clock.
            tvTime.setText(BDateUtils.getStrTime(mBGroupInfo.getGroupNoticeTime(), "yyyy.MM.dd HH:mm"));
            edtNotice.setText(mBGroupInfo.getGroupNotice());
        } else {
            flytEditHistory.setVisibility(View.GONE);
        }
        // The watcher is added after the initial setText, so prefilling the editor does not toggle
        // the button.
        edtNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is shown only when the text differs from the saved notice and is not
                // an empty text for an empty notice. Example: saved "abc", typing "abcd" shows it
                // and deleting back to "abc" hides it. With a null notice, any non-empty text
                // shows it. The comparison uses the untrimmed text.
                if (!s.toString().equals(mBGroupInfo.getGroupNotice()) && !(s.length() == 0 && TextUtils.isEmpty(mBGroupInfo.getGroupNotice()))) {
                    tvEdit.setVisibility(View.VISIBLE);
                    tvEdit.setText("完成");
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the title bar.
                    tvEdit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtNotice.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects a whole insertion when the length after replacing the selected range
                // is over 60. For example, 58 chars plus a 3-char paste is dropped. Returning ""
                // discards the input and null accepts it as is. Common Chinese characters count as
                // one char each.
                if (dest.length() - (dend - dstart) + (end - start) > 60) {
                    // The alert appears on every rejected insertion.
                    BCustomDialog.alert(mActivity, "群公告最多可支持60个汉字或字符", "知道了", null).show();
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * The binder calls this for llyt_back and tv_edit only.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_edit:
                // In the 编辑 state, the tap unlocks the editor, focuses it and opens the keyboard.
                // It then hides the button until the watcher shows 完成 again.
                if (tvEdit.getText().toString().equals("编辑")) {
                    edtNotice.setEnabled(true);
                    edtNotice.requestFocus();
                    BKeyBoardUtils.openKeybord(edtNotice, mActivity);
                    tvEdit.setVisibility(View.INVISIBLE);
                } else {
                    // The trimmed text is what gets published, so a notice of only spaces becomes
                    // "".
                    final String notice = edtNotice.getText().toString().trim();
                    // Clearing an existing notice gets its own confirmation. Every other case,
                    // including a whitespace-only text for a group with no notice, goes to the
                    // publish prompt.
                    if (TextUtils.isEmpty(notice) && !TextUtils.isEmpty(mBGroupInfo.getGroupNotice())) {
                        BCustomDialog.alert(mActivity, "确定要清空群公告?", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // An empty notice here clears the notice on the server, and
                                // sendNotice sends no group message for it.
                                sendNotice(notice);
                            }
                        }).show();
                    } else {
                        BCustomDialog.alert(mActivity, "该公告会通知全部群成员，是否发布?", "发布", "取消", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                sendNotice(notice);
                            }
                        }).show();
                    }
                }
                break;
        }
    }

    private void sendNotice(final String notice) {
        // Shown before the request starts. onFinish dismisses it whatever the outcome.
        mDlgSubmit.show();
        BRequestGroup bRequestGroup = new BRequestGroup(this);
        bRequestGroup.setGroupNotice(notice);
        bRequestGroup.setGroupId(mBGroupInfo.getGroupId());
        BHttpUtils.postJson(BConsts.SEND_GROUP_NOTICE_ADDRESS, bRequestGroup, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network failure only a toast appears, and the activity stays open with the
                // edited text.
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    //发送在线消息
                    if (!TextUtils.isEmpty(notice)) {
                        // The message text starts with "@所有人" and a newline. The ALL MentionedInfo
                        // marks the message as mentioning every group member.
                        TextMessage textMessage = TextMessage.obtain("@所有人" + "\n" + notice);
                        textMessage.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null));
                        Message mMessage = Message.obtain(mBGroupInfo.getGroupId(), Conversation.ConversationType.GROUP, textMessage);
                        // "群公告" is passed as the push content. All callbacks are empty, so the
                        // activity finishes without waiting for the send to complete.
                        RongIM.getInstance().sendMessage(mMessage, "群公告", null, new IRongCallback.ISendMediaMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }

                            @Override
                            public void onProgress(Message message, int i) {

                            }

                            @Override
                            public void onCanceled(Message message) {

                            }
                        });
                    }
                    // RESULT_OK tells the caller that the notice changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A response that reached the server but was not successful goes to
                    // BResultBase.handleError, and the screen stays open.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }
}
