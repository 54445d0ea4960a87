/*
 * Shows details for a one-to-one conversation partner, taken from the user id in the intent. init
 * loads the user from BDataManager to fill the avatar and name. It asks RongIM for the
 * conversation's pinned and do-not-disturb states, and it attaches toggle listeners that write
 * changes back through CommonOperation. onViewClicked handles the other actions: going back,
 * building a friend list with this user preselected for the add screen, opening chat-record
 * search, confirming and clearing history, and opening the complaint screen. All of these rely on
 * mBUserInfo, which init sets.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.account.BFeedBackActivity;
import com.cy.ychat.android.activity.account.BSelectFriendActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人详细信息
 */
public class PrivateDetailActivity extends BaseActivity {

    /**
     * Intent extra key holding the partner's user id, read once in init.
     */
    public static final String USER_ID = "user_id";

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are nulled by the binder's
     * unbind.
     */
    LinearLayout llytBack;
    RoundedImageView rivAvatar;
    TextView tvNickname;
    TextView tvTitle;
    ImageView ivAdd;
    FrameLayout flytPreview;
    FrameLayout flytChatRecord;
    ToggleButton swTop;
    FrameLayout flytTop;
    ToggleButton swNotif;
    FrameLayout flytNotif;
    FrameLayout flytComplain;

    /**
     * Partner's profile, loaded in init and used by every click action for the user id.
     */
    private BUserInfo mBUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String id = getIntent().getStringExtra(USER_ID);
        // The id is looked up through BDataManager, and its result is used right away without a
        // null check, so the id must resolve to a known user.
        mBUserInfo = BDataManager.getInstance().getUserInfoById(this, id, false, null);
        BBitmapUtils.displayAvatar(this, mBUserInfo.getHeadPortrait(), rivAvatar);
        // The note name wins when it is set; for example, a null note name with nickname "nick"
        // shows "nick", while an empty note name would show an empty label.
        tvNickname.setText(mBUserInfo.getNoteName() == null ? mBUserInfo.getNickName() : mBUserInfo.getNoteName());

        // 设置置顶
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A missing conversation leaves the pinned toggle at its layout default.
                if (conversation == null) return;

                // This state arrives asynchronously, so the toggle may update after the screen is
                // already visible.
                swTop.setChecked(conversation.isTop());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });

        // Each checked-state change of the pinned toggle is sent through CommonOperation for this
        // private conversation id.
        swTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonOperation.getInstance().setConversationTop(mActivity, Conversation.ConversationType.PRIVATE, id, isChecked);

            }
        });

        // 设置消息免打扰
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, id,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        // Only DO_NOT_DISTURB turns the toggle on; every other status turns it
                        // off.
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                            swNotif.setChecked(true);

                        } else {
                            swNotif.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });


        // The notification toggle mirrors the pinned toggle: each change is written through
        // CommonOperation for the same conversation.
        swNotif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonOperation.getInstance().setConverstionNotif(mActivity, Conversation.ConversationType.PRIVATE, id, isChecked);

            }
        });
    }

    /**
     * Receives the clicks bound by the view binder and picks the action by view id.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_add: // 添加
                // The friend list is fetched through BDataManager; when it returns null, nothing
                // opens.
                List<BUserInfo> userInfoList = BDataManager.getInstance().getFriendList(mActivity, false, null, true);
                if (userInfoList != null) {
                    ArrayList<BSortSelectFriend> sortSelectFriendList = new ArrayList<>();
                    for (BUserInfo userInfo : userInfoList) {
                        BSortSelectFriend sortSelectFriend = new BSortSelectFriend();
                        if (userInfo.getUserId().equals(mBUserInfo.getUserId())) { // 如果是当前会话用户，则默认选中且不能改变状态
                            // The current partner is forced selected and locked, so the selection
                            // screen starts with this user already chosen.
                            sortSelectFriend.setCanSelect(false);
                            sortSelectFriend.setSelected(true);

                        }

                        // Every friend is wrapped; everyone except the partner keeps
                        // BSortSelectFriend's default select flags.
                        sortSelectFriend.setUserInfo(userInfo);
                        sortSelectFriendList.add(sortSelectFriend);
                    }

                    intent = new Intent(mActivity, BSelectFriendActivity.class);
                    // The list goes as a serializable ArrayList under "friends_list", with a type
                    // value of 1 for the selection screen.
                    intent.putExtra("type", 1);
                    intent.putExtra("friends_list", sortSelectFriendList);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.flyt_chat_record: // 查找聊天记录
                // Search is scoped to this partner through the "id" extra.
                intent = new Intent(mActivity, SearchChatRecordActivity.class);
                intent.putExtra("id", mBUserInfo.getUserId());
                startActivity(intent);
                break;
            case R.id.flyt_clear_chat_record:
                // History is cleared only after the user confirms in the alert; dismissing the
                // dialog leaves it untouched.
                BCustomDialog.alert(mActivity, "确定要清空聊天记录?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        BToastUtils.showShort(mActivity, "清空成功");
                        // The clear call targets the PRIVATE conversation keyed by the partner's
                        // user id.
                        CommonOperation.getInstance().clearConversion(Conversation.ConversationType.PRIVATE, mBUserInfo.getUserId());
                    }
                }).show();
                break;
            case R.id.flyt_complain: // 举报
                intent = new Intent(mActivity, BFeedBackActivity.class);
                // The feedback screen receives a type value of 1 and this partner's id as the
                // subject of the complaint.
                intent.putExtra("type", 1);
                intent.putExtra("id", mBUserInfo.getUserId());
                startActivity(intent);
                break;
        }
    }
}
