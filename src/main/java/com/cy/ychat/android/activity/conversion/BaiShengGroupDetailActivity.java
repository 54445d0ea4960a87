/*
 * Shows and edits one group chat's details, with members, name, notice and per-conversation
 * switches. init loads the group through BDataManager.getGroupInfo, which fills mBGroupInfo, the
 * shared member list and the role flags of GroupMembersAdapter. The RongIM pin and do-not-disturb
 * switches are read from and written to the local conversation. The add-friend, stop-send and
 * invite switches post to the server and are reset to their saved state, with listeners muted
 * through mIgnoreSwitchChange, when a request fails. Sub-screens are started with request code 1,
 * and any RESULT_OK reloads the group info.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.activity.account.BEditNameActivity;
import com.cy.ychat.android.activity.account.BFeedBackActivity;
import com.cy.ychat.android.activity.account.BManageActivity;
import com.cy.ychat.android.activity.account.BSelectFriendActivity;
import com.cy.ychat.android.activity.account.BSelectTransferActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BModifyGroupReq;
import com.cy.ychat.android.pojo.BRequestGroup;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BSortModelUser;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BGridViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//群聊信息
@SuppressWarnings("FieldCanBeLocal")
public class BaiShengGroupDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the group id. init reads it into mGroupId, which RongIM calls and
     * several requests use.
     */
    public static final String GROUP_ID = "group_id";

    /**
     * The adapter is given this same list instance. Reloads therefore clear and refill it in place
     * rather than replacing it, so the grid and the click handlers see the new members.
     */
    private List<BUserInfo> mDataList = new ArrayList<>();
    private GroupMembersAdapter mAdapter;
    /**
     * Stays null until the first getGroupInfo callback. onViewClicked guards the rows that read
     * it, while transfer, manage, setNeedInvite and the add-friend listener read it directly.
     */
    private BGroupInfo mBGroupInfo;
    /**
     * Set to true around setChecked calls made by code, so the three server-backed switch
     * listeners return early instead of sending a request for a change the user did not make.
     */
    private boolean mIgnoreSwitchChange;
    /**
     * The last is-can-talk value the server accepted, or the one loaded, kept as 1 or 0.
     * revertGroupSwitches restores swStopSend from it.
     */
    private int mSavedCanTalk;
    /**
     * The last accepted add-friend value, also 1 or 0, used to restore swCanAddFriend after a
     * failed request.
     */
    private int mSavedAddFriend;
    private String mGroupId;
    /**
     * A loading dialog, shown only while leaveGroup's request runs.
     */
    private MaterialDialog mDlgSubmit;
    private List<BSortModelUser> list;

    private String groupHeadPortrait;

    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_members)
    BGridViewForScrollView gvMembers;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_number)
    TextView tvGroupNumber;
    @BindView(R.id.flyt_group_name)
    FrameLayout flytGroupName;
    @BindView(R.id.flyt_group_code)
    FrameLayout flytGroupCode;
    @BindView(R.id.tv_group_notice)
    TextView tvGroupNotice;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.flyt_group_notice)
    FrameLayout flytGroupNotice;
    @BindView(R.id.flyt_group_manage)
    FrameLayout flytGroupManage;
    @BindView(R.id.tv_my_group_nick_name)
    TextView tvMyGroupNickName;
    @BindView(R.id.flyt_my_group_nick_name)
    FrameLayout flytMyGroupNickName;
    @BindView(R.id.sw_notif)
    ToggleButton swNotif;
    @BindView(R.id.flyt_notif)
    FrameLayout flytNotif;
    @BindView(R.id.sw_top)
    ToggleButton swTop;
    @BindView(R.id.flyt_top)
    FrameLayout flytTop;
    @BindView(R.id.flyt_search_chat_record)
    FrameLayout flytSearchChatRecord;
    @BindView(R.id.flyt_clear_chat_record)
    FrameLayout flytClearChatRecord;
    @BindView(R.id.flyt_complain)
    FrameLayout flytComplain;
    @BindView(R.id.tv_quite)
    TextView tvQuite;
    @BindView(R.id.sw_can_add_friend)
    ToggleButton swCanAddFriend;
    @BindView(R.id.sw_stop_send)
    ToggleButton swStopSend;
    @BindView(R.id.flyt_can_add_friend)
    FrameLayout flytCanAddFriend;
    @BindView(R.id.flyt_stop_send)
    FrameLayout flytStopSend;
    @BindView(R.id.flyt_invite)
    FrameLayout flytInvite;
    @BindView(R.id.sw_invite)
    ToggleButton swInvite;
    @BindView(R.id.flyt_manage)
    FrameLayout flytManage;
    @BindView(R.id.flyt_transfer)
    FrameLayout flytTransfer;
    @BindView(R.id.tv_dissolution)
    TextView tvDissolution;
    @BindView(R.id.tv_ckqcy)
    TextView tv_ckqcy;
    @BindView(R.id.iv_group_avatar)
    RoundedImageView mGroupAvatar;
    @BindView(R.id.tv_group_name1)
    TextView mGroupName1;
    @BindView(R.id.tv_group_notice1)
    TextView mGroupNotice1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: setContentView must inflate the layout before bind can find the
        // views, and init uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The dialog is built once here and reused by every leaveGroup call.
        mDlgSubmit = BCustomDialog.loading(this, "处理中...");
        mGroupId = getIntent().getStringExtra(GROUP_ID);
        // The adapter shares mDataList, and its role flags keep their defaults, non-master and no
        // add-friend, until the group info arrives.
        mAdapter = new GroupMembersAdapter(mActivity, mGroupId, mDataList);
        gvMembers.setAdapter(mAdapter);

        // The load is asynchronous, so everything below runs while mBGroupInfo is still null. True
        // here is passed straight through to BDataManager.getGroupInfo.
        setGroupInfoView(true);


        // Reads the local conversation's pin state. A null conversation or an error leaves the
        // switch unchanged, and the listener below does not check mIgnoreSwitchChange, so a
        // setChecked that lands after it is attached also calls setConversationTop with the value
        // just read.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                swTop.setChecked(conversation.isTop());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Every change to the pin switch, whether from the user or from code, is passed to
        // CommonOperation for this group.
        swTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                CommonOperation.getInstance().setConversationTop(mActivity, Conversation.ConversationType.GROUP, mGroupId, isChecked);
            }
        });
        // Only DO_NOT_DISTURB checks the switch. Every other status leaves it unchecked, and an
        // error leaves it as it is.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    //群聊状态中已开启免打扰
                    swNotif.setChecked(true);
                } else {
                    //群聊状态中未开启免打扰
                    swNotif.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Like the pin switch, this listener has no mute check, so any change goes to
        // setConverstionNotif.
        swNotif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonOperation.getInstance().setConverstionNotif(mActivity, Conversation.ConversationType.GROUP, mGroupId, isChecked);
            }
        });
        // changeGroup reads both switches, so toggling either one sends both flags. The adapter
        // flag follows the switch only for plain members, since masters and admins always add.
        swCanAddFriend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIgnoreSwitchChange) {
                return;
            }
            changeGroup();
            if (mBGroupInfo.getAmIMaster() != 1 && mBGroupInfo.getIsAdmin() != 1) {
                mAdapter.setIsCanAddFriend(isChecked ? 1 : 0);
            }
        });
        // Stop-send uses the same changeGroup request as add-friend. It does not touch the
        // adapter, because member profile access depends only on the add-friend flag.
        swStopSend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIgnoreSwitchChange) {
                return;
            }
            changeGroup();
        });
        // The invite switch has its own endpoint and sends just its own new value, 1 or 0.
        swInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mIgnoreSwitchChange) {
                    return;
                }
                setNeedInvite(isChecked ? 1 : 0);
            }
        });
        tv_ckqcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the members into a new ArrayList so the extra is a snapshot that later
                // reloads of mDataList do not alter. ArrayList is Serializable, which the cast
                // relies on.
                List<BUserInfo> data = new ArrayList<>();
                for (BUserInfo item : mDataList) {
                    data.add(item);
                }
                // Started without a result, so coming back from the member list does not reload
                // this screen.
                Intent intent = new Intent(mActivity, GroupMemberDetailActivity.class);
                intent.putExtra("group_id",mGroupId);
                intent.putExtra("members_list", (Serializable)data);
                startActivity(intent);

            }
        });
    }

    /**
     * need is the switch's new state as 1 or 0. If the request fails, the switch is set to the
     * opposite of need with listeners muted. For example, turning it on sends need 1, and a
     * failure unchecks it again without a second request.
     */
    private void setNeedInvite(final int need) {
        BRequestGroup param = new BRequestGroup(BaiShengGroupDetailActivity.this);
        param.setNeedInvite(String.valueOf(need));
        // This reads mBGroupInfo, so the call assumes the group info has loaded, which happens
        // before the invite row is configured for masters and admins.
        param.setGroupId(mBGroupInfo.getGroupId());
        BHttpUtils.postJson(BConsts.SET_NEED_INVITE_ADDRESS, param, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                mIgnoreSwitchChange = true;
                swInvite.setChecked(need != 1);
                mIgnoreSwitchChange = false;
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // The switch already shows this state, and CompoundButton does not call its
                    // listener when the value is unchanged, so this sends no second request.
                    // setResult tells the calling screen that the group changed.
                    swInvite.setChecked(need == 1);
                    setResult(RESULT_OK);
                } else {
                    BResultBase.handleError(mActivity, response);
                    mIgnoreSwitchChange = true;
                    swInvite.setChecked(need != 1);
                    mIgnoreSwitchChange = false;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Reads both switches at call time and sends them together, so one request carries the full
     * state. Example: stop-send checked and add-friend unchecked send isCanTalk 1 and isAddFriend
     * 0, and on success those become the saved values that a later failure reverts to.
     */
    private void changeGroup() {
        int isCanTalk = swStopSend.isChecked() ? 1 : 0;
        int isAddFriend = swCanAddFriend.isChecked() ? 1 : 0;
        // The stored login token is sent in the request body along with the two flags and the
        // group id.
        String token = BDataManager.getInstance().readToken(mActivity);
        BModifyGroupReq modifyGroupReq = new BModifyGroupReq(isCanTalk, isAddFriend, mGroupId, token);
        BHttpUtils.postJson(BConsts.MODIFY_GROUP, modifyGroupReq, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                // A transport error also reverts both switches, not just the one the user touched,
                // because the request carried both values.
                revertGroupSwitches();
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    mSavedCanTalk = isCanTalk;
                    mSavedAddFriend = isAddFriend;
                } else {
                    BResultBase.handleError(mActivity, response);
                    revertGroupSwitches();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Muting is needed because these setChecked calls would otherwise fire the listeners, call
     * changeGroup again and resend the very state that just failed.
     */
    private void revertGroupSwitches() {
        mIgnoreSwitchChange = true;
        swStopSend.setChecked(mSavedCanTalk == 1);
        swCanAddFriend.setChecked(mSavedAddFriend == 1);
        mIgnoreSwitchChange = false;
    }

    private void setGroupInfoView(final boolean isNeedSetFriendView) {
        // The boolean is passed straight through to BDataManager. The callback rebuilds the whole
        // screen from the result, so every reload sets each view from scratch.
        BDataManager.getInstance().getGroupInfo(mActivity, mGroupId, isNeedSetFriendView, new BDataManager.OnGetInfoCallBack<BGroupInfo>() {

            @Override
            public void onResponse(BGroupInfo result) {


                // Dissolution is hidden first and shown again below only for the group master, so
                // a reload after a role change cannot leave it visible.
                tvDissolution.setVisibility(View.GONE);
                mBGroupInfo = result;
                // The title uses the server's member count, which is not computed from the size of
                // the members list.
                tvTitle.setText("聊天信息(" + mBGroupInfo.getMemberQuantity() + ")");
                // clear then addAll keeps the instance the adapter holds. Assigning a new list
                // here would leave the grid showing the old one.
                mDataList.clear();
                mDataList.addAll(mBGroupInfo.getMembers());

                //群成员达到15人时才显示查看群成员
                if (mBGroupInfo.getMembers().size() >= 15) {
                    tv_ckqcy.setVisibility(View.VISIBLE);
                } else {
                    tv_ckqcy.setVisibility(View.GONE);
                }

                // Masters and admins both get the extra delete tile, through setIsMaster(true),
                // and always get add-friend permission. Admins are also flagged so the adapter can
                // limit what they may delete. Plain members take the group's isAddFriend value.
                if (mBGroupInfo.getAmIMaster() == 1) {
                    mAdapter.setIsMaster(true);
                    mAdapter.setIsCanAddFriend(1);
                } else if (mBGroupInfo.getIsAdmin() == 1) {
                    mAdapter.setIsMaster(true);
                    mAdapter.setIsAdmin(true);
                    mAdapter.setIsCanAddFriend(1);
                } else {
                    mAdapter.setIsMaster(false);
                    mAdapter.setIsCanAddFriend(mBGroupInfo.getIsAddFriend());
                }
                // Called after both the list and the flags are updated, so getCount sees the new
                // number of tiles. With 5 members that is 7 for a master or admin and 6 otherwise.
                mAdapter.notifyDataSetChanged();
                groupHeadPortrait = result.getGroupHeadPortrait();

                // Only masters and admins get the notice row and the three group switches
                // configured. For everyone else those views keep whatever state the layout gives
                // them.
                if (mBGroupInfo.getAmIMaster() == 1 || mBGroupInfo.getIsAdmin() == 1) {
                    ivNotice.setVisibility(View.VISIBLE);
                    tvGroupNotice.setVisibility(View.VISIBLE);
                    if (mBGroupInfo.getAmIMaster() == 1) {
                        flytManage.setVisibility(View.VISIBLE);
                        flytTransfer.setVisibility(View.VISIBLE);
                        tvDissolution.setVisibility(View.VISIBLE);
                    } else {
                        flytGroupManage.setVisibility(View.GONE);
                        flytManage.setVisibility(View.GONE);
                        flytTransfer.setVisibility(View.GONE);
                        tvDissolution.setVisibility(View.GONE);
                    }
                    flytCanAddFriend.setVisibility(View.VISIBLE);
                    flytStopSend.setVisibility(View.VISIBLE);
                    flytInvite.setVisibility(View.VISIBLE);
                    // These setChecked calls are made while the switch listeners ignore changes,
                    // so loading sends nothing back to the server.
                    mIgnoreSwitchChange = true;
                    swCanAddFriend.setChecked(mBGroupInfo.getIsAddFriend() == 1);
                    swStopSend.setChecked(mBGroupInfo.getIsCanTalk() == 1);
                    swInvite.setChecked(mBGroupInfo.getNeedInvite() == 1);
                    mIgnoreSwitchChange = false;
                    // The saved values are normalised to 1 or 0 so revertGroupSwitches can compare
                    // them with == 1, whatever other value the server sends.
                    mSavedCanTalk = mBGroupInfo.getIsCanTalk() == 1 ? 1 : 0;
                    mSavedAddFriend = mBGroupInfo.getIsAddFriend() == 1 ? 1 : 0;

                    // An empty or null notice shows a placeholder text instead of a blank row.
                    if (!TextUtils.isEmpty(mBGroupInfo.getGroupNotice())) {
                        tvGroupNotice.setText(mBGroupInfo.getGroupNotice());
                    } else {
                        tvGroupNotice.setText("未设置");
                    }
                }

                // The displayed group number is the numeric group id plus 10000, so id "25" shows
                // as 群号[10025]. A non-numeric id makes Integer.parseInt throw
                // NumberFormatException inside this callback.
                Integer num = Integer.parseInt(mBGroupInfo.getGroupId());
                num = num + 10000;
                tvGroupName.setText(mBGroupInfo.getGroupName());
                tvGroupNumber.setText("群号[" + num + "]");
                tvMyGroupNickName.setText(mBGroupInfo.getMyNickNameInGroup());

                // Glide is given the application context, so the load is not tied to this
                // activity's lifecycle. default_avatar shows both while loading and if the load
                // fails.
                Glide.with(getApplicationContext())
                        .load(mBGroupInfo.getGroupHeadPortrait())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .into(mGroupAvatar);
                mGroupName1.setText(mBGroupInfo.getGroupName());
                // Unlike tvGroupNotice, this view gets the raw notice, with no placeholder for an
                // empty value.
                mGroupNotice1.setText(mBGroupInfo.getGroupNotice());
            }

            // A failed load leaves the screen as it was, which on first open means mBGroupInfo
            // stays null.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Builds the list of candidates for transfer from the current members, leaving out the
     * signed-in user, and wraps each in a BSortModelUser. Request code 1 means a RESULT_OK from
     * the transfer screen reloads this one.
     */
    @OnClick(R.id.flyt_transfer)
    void transfer() {
        Intent intent = new Intent(mActivity, BSelectTransferActivity.class);
        List<BSortModelUser> list = new ArrayList<>();
        for (BUserInfo item : mDataList) {
            BSortModelUser user = new BSortModelUser();
            // The signed-in user's id is looked up again for each member, and any member with a
            // matching id is skipped.
            if (BDataManager.getInstance().getUserId(getApplicationContext()).equals(item.getUserId())) {
                continue;
            }
            user.setUserInfo(item);
            list.add(user);
        }
        intent.putExtra("group", mBGroupInfo.getGroupId());
        intent.putExtra("friends_list", (Serializable) list);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds the same member list, without the signed-in user, as transfer does, but opens the
     * manage screen.
     */
    @OnClick(R.id.flyt_manage)
    void manage() {
        Intent intent = new Intent(mActivity, BManageActivity.class);
        List<BSortModelUser> list = new ArrayList<>();
        for (BUserInfo item : mDataList) {
            BSortModelUser user = new BSortModelUser();
            if (BDataManager.getInstance().getUserId(getApplicationContext()).equals(item.getUserId())) {
                continue;
            }
            user.setUserInfo(item);
            list.add(user);
        }
        intent.putExtra("group", mBGroupInfo.getGroupId());
        intent.putExtra("friends_list", (Serializable) list);
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.llyt_back, R.id.flyt_group_name, R.id.flyt_group_code, R.id.flyt_group_notice, R.id.flyt_my_group_nick_name, R.id.flyt_search_chat_record, R.id.flyt_clear_chat_record, R.id.flyt_complain, R.id.tv_quite, R.id.flyt_group_manage, R.id.tv_dissolution})
    public void onViewClicked(View view) {
        // Five rows read mBGroupInfo and do nothing before the first load. Back, search, clear,
        // complain, quit and dissolve need only mGroupId and work at once.
        if (mBGroupInfo == null && (view.getId() == R.id.flyt_group_name || view.getId() == R.id.flyt_group_code
                || view.getId() == R.id.flyt_group_notice || view.getId() == R.id.flyt_group_manage
                || view.getId() == R.id.flyt_my_group_nick_name)) {
            return;
        }
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_group_name:
                // Only a master or admin can open the name editor. For others the tap does
                // nothing.
                if (mBGroupInfo.getAmIMaster() == 1 || mBGroupInfo.getIsAdmin() == 1) {
                    Intent intent = new Intent(mActivity, BEditNameActivity.class);
                    intent.putExtra("name", mBGroupInfo.getGroupName());
                    // The group name here and the user's own nickname in the group below use the
                    // same edit screen.
                    intent.putExtra("type", BEditNameActivity.TYPE_GROUP_NAME);
                    intent.putExtra("id", mBGroupInfo.getGroupId());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.flyt_group_code:
                Intent intent1 = new Intent(mActivity, GroupQRCardActivity.class);
                intent1.putExtra("group_info", mBGroupInfo);
                startActivity(intent1);
                break;
            case R.id.flyt_group_notice:
                // Editing the notice is master-only. Admins see the same explanatory alert as
                // plain members.
                if (mBGroupInfo.getAmIMaster() == 1) {
                    Intent intent2 = new Intent(mActivity, GroupNoticeActivity.class);
                    intent2.putExtra("group_info", mBGroupInfo);
                    startActivityForResult(intent2, 1);
                } else {
                    BCustomDialog.alert(mActivity, "只有群主可以编辑公告", "知道了", null).show();
                }
                break;
            case R.id.flyt_group_manage:
                // Passes the member list without the signed-in user, together with the full group
                // info, to the group manage screen.
                List<BSortModelUser> list = new ArrayList<>();
                for (BUserInfo item : mDataList) {
                    BSortModelUser user = new BSortModelUser();
                    if (BDataManager.getInstance().getUserId(getApplicationContext()).equals(item.getUserId())) {
                        continue;
                    }
                    user.setUserInfo(item);
                    list.add(user);
                }
                Intent intent7 = new Intent(mActivity, GroupManageActivity.class);
                intent7.putExtra("group_info", mBGroupInfo);
                intent7.putExtra("friends_list", (Serializable) list);
                startActivityForResult(intent7, 1);
                break;
            case R.id.flyt_my_group_nick_name:
                // Any member can edit their own nickname in the group, so this case has no role
                // check.
                Intent intent3 = new Intent(mActivity, BEditNameActivity.class);
                intent3.putExtra("name", mBGroupInfo.getMyNickNameInGroup());
                intent3.putExtra("type", BEditNameActivity.TYPE_GROUP_NICKNAME);
                intent3.putExtra("id", mBGroupInfo.getGroupId());
                startActivityForResult(intent3, 1);
                break;
            case R.id.flyt_search_chat_record:
                Intent intent4 = new Intent(mActivity, SearchChatRecordActivity.class);
                intent4.putExtra("id", mGroupId);
                intent4.putExtra("type", 2);
                startActivity(intent4);
                break;
            case R.id.flyt_clear_chat_record:
                // The success toast is shown before clearConversion is called, and the call's
                // outcome is not checked.
                BCustomDialog.alert(mActivity, "确定要清空聊天记录?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        BToastUtils.showShort(mActivity, "清空成功");
                        CommonOperation.getInstance().clearConversion(Conversation.ConversationType.GROUP, mGroupId);
                    }
                }).show();
                break;
            case R.id.flyt_complain:
                Intent intent5 = new Intent(mActivity, BFeedBackActivity.class);
                intent5.putExtra("type", 2);
                intent5.putExtra("id", mGroupId);
                startActivity(intent5);
                break;
            case R.id.tv_quite:
                // Confirmation first. leaveGroup runs only when the dialog's button callback
                // fires.
                BCustomDialog.alert(mActivity, "退群后不再接受此群聊消息", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        leaveGroup();
                    }
                }).show();

                break;
            case R.id.tv_dissolution:
                BCustomDialog.alert(this, "您确定要解散此群？", "确认", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The dismissal is a GET carrying the token and the group id. On success
                        // it follows the same path as leaving: clear the local conversation, post
                        // UpdateGroupInfo, open MainActivity and close this screen.
                        String token = BDataManager.getInstance().readToken(getApplicationContext());
                        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
                        params.add("token", token);
                        params.add("groupId", mGroupId);
                        BHttpUtils.get(mActivity, BConsts.DismissGroup, params, new BHttpUtils.ResultCallback<BResultBase>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                e.printStackTrace();
                                BToastUtils.showShort(mActivity, "请求失败");
                            }

                            @Override
                            public void onResponse(Call call, BResultBase response) {
                                if (response.isSuccessful()) {
                                    CommonOperation.getInstance().clearConversion(Conversation.ConversationType.GROUP, mGroupId);
                                    EventBus.getDefault().post(new BEventType.UpdateGroupInfo(true, false, false));
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    finish();
                                } else {
                                    // A server-side failure shows the response's error text
                                    // directly, instead of going through BResultBase.handleError
                                    // as leaveGroup does.
                                    BToastUtils.showShort(getApplicationContext(), response.getError());
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }).show();


                break;
        }
    }

    private void leaveGroup() {
        // The dialog is closed in onFinish rather than in onResponse or onError.
        mDlgSubmit.show();

        // Only groupId is sent. Unlike the dismissal request, no token is added here.
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams("groupId", mGroupId);
        BHttpUtils.get(mActivity, BConsts.LEAVE_GROUP_ADDRESS, params, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    CommonOperation.getInstance().clearConversion(Conversation.ConversationType.GROUP, mGroupId);
                    EventBus.getDefault().post(new BEventType.UpdateGroupInfo(true, false, false));
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All child screens use request code 1, so only resultCode is checked. Any RESULT_OK
        // reloads the whole group, which also refreshes the member grid.
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            setGroupInfoView(true);
        }
    }

    /**
     * Static, so it holds no hidden reference to the activity, only the explicit mContext. It
     * shows one tile per member followed by one add tile, plus one delete tile when mIsMaster is
     * set.
     */
    public static class GroupMembersAdapter extends BaseAdapter {
        private BaseActivity mContext;
        private String mGroupId;
        private List<BUserInfo> mDataList;
        private boolean mIsMaster = false;
        private boolean mIsAdmin = false;
        /**
         * 1 lets plain members open a member's profile. Any other value makes a member tap show a
         * blocking alert instead.
         */
        private int isCanAddFriend = 0;

        public GroupMembersAdapter(BaseActivity context, String groupId, List<BUserInfo> dataList) {
            mContext = context;
            mDataList = dataList;
            mGroupId = groupId;
        }

        public void setIsCanAddFriend(int isCanAddFriend) {
            this.isCanAddFriend = isCanAddFriend;
        }

        public void setIsMaster(boolean isMaster) {
            mIsMaster = isMaster;
        }

        public void setIsAdmin(boolean isAdmin) {
            mIsAdmin = isAdmin;
        }

        @Override
        public int getCount() {
            // Example: with 5 members and mIsMaster set there are 7 tiles, where 0 to 4 are
            // members, 5 is add and 6 is delete. Without mIsMaster there are 6 tiles, where 0 to 4
            // are members and 5 is add.
            return mIsMaster ? mDataList.size() + 2 : mDataList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // getView and the click handler index mDataList directly, so nothing in this class
            // relies on getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled cell reuses the ViewHolder stored in its tag, so each view is inflated
            // and bound only once.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.itemgird_group_member, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both visibilities are set on every call, because a recycled view may previously have
            // been an action tile or a member tile.
            if (mIsMaster) {
                if (position == getCount() - 1) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.del_img);
                } else if (position == getCount() - 2) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.add_img);
                } else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            } else {
                if (position == getCount() - 1) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.add_img);
                } else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            }
            // This is the same member-position test as the layout branch above. Only those
            // positions are used as indexes into mDataList, since the trailing tile positions lie
            // beyond its size.
            if ((mIsMaster && position < getCount() - 2) || (!mIsMaster && position < getCount() - 1)) {
                BUserInfo item = mDataList.get(position);
                BBitmapUtils.displayGroupAvatar(mContext, item.getHeadPortrait(), holder.rivAvatar);
                String nickName = "";

                // Display name priority is the note name, then the nickname in the group, then the
                // plain nickname.
                if (!TextUtils.isEmpty(item.getNoteName())) {
                    nickName = item.getNoteName();
                } else if (!TextUtils.isEmpty(item.getNickNameInGroup())) {
                    nickName = item.getNickNameInGroup();
                } else {
                    nickName = item.getNickName();
                }
                holder.tvNickname.setText(nickName);

                if ((item.getAmIMaster() == 1 || item.getIsAdmin() == 1)) {
                    holder.flag.setVisibility(View.VISIBLE);
                    if (item.getAmIMaster() == 1) {
                        holder.flag.setText("群主");
                        holder.flag.setBackgroundResource(R.drawable.bg_leader);
                    } else if (item.getIsAdmin() == 1) {
                        holder.flag.setText("管理员");
                        holder.flag.setBackgroundResource(R.drawable.bg_manage);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout for plain
                    // members.
                    holder.flag.setVisibility(View.INVISIBLE);
                }
            }

            // The listener is replaced on every bind, so it always uses this call's position and
            // not the one from a recycled view's earlier use.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete tile. The list marks the signed-in user as not selectable. When
                    // mIsAdmin is set, only members whose isAdmin is 0 are offered, and a plain
                    // master gets every member.
                    if (mIsMaster && position == getCount() - 1) {
                        // 删除
                        List<BSortSelectFriend> friendDataList = new ArrayList<>();
                        String userId = BDataManager.getInstance().getUserId(mContext);
                        BSortSelectFriend user;
                        for (BUserInfo item : mDataList) {
                            user = new BSortSelectFriend();
                            if (userId.equals(item.getUserId())) {
                                user.setCanSelect(false);
                                user.setSelected(false);
                            }

                            if (mIsMaster) {
                                if (mIsAdmin) {
                                    if (item.getIsAdmin() == 0) {
                                        user.setUserInfo(item);
                                        friendDataList.add(user);
                                    }
                                } else {
                                    user.setUserInfo(item);
                                    friendDataList.add(user);
                                }
                            } else {
                                if (mIsAdmin) {
                                    if (item.getIsAdmin() == 0) {
                                        user.setUserInfo(item);
                                        friendDataList.add(user);
                                    }
                                }
                            }
                        }

                        Intent intent = new Intent(mContext, BSelectFriendActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("id", mGroupId);
                        intent.putExtra("friends_list", (Serializable) friendDataList);
                        mContext.startActivityForResult(intent, 1);
                    } else if (mIsMaster && position == getCount() - 2 || (!mIsMaster && position == getCount() - 1)) {
                        // 添加
                        List<BUserInfo> baseData = BDataManager.getInstance().getFriendList(mContext, false, null, true);
                        List<BSortSelectFriend> friendDataList = new ArrayList<>();

                        for (BUserInfo friend : baseData) {
                            BSortSelectFriend user = new BSortSelectFriend();
                            for (BUserInfo inGroup : mDataList) {
                                if (friend.getUserId().equals(inGroup.getUserId())) {
                                    user.setCanSelect(false);
                                    user.setSelected(true);
                                    break;
                                }
                            }
                            user.setUserInfo(friend);
                            friendDataList.add(user);
                        }

                        Intent intent = new Intent(mContext, BSelectFriendActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("id", mGroupId);
                        intent.putExtra("friends_list", (Serializable) friendDataList);
                        mContext.startActivityForResult(intent, 1);
                    } else if ((mIsMaster && position < getCount() - 2) || (!mIsMaster && position < getCount() - 1)) {
                        // 群成员
                        Intent intent = new Intent(mContext, BContactInfoActivity.class);
                        BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                        BUserInfo userInfo = mDataList.get(position);
                        String nickName = "";
                        userInfoBrief.setUserId(userInfo.getUserId());
                        if (!TextUtils.isEmpty(userInfo.getNoteName())) {
                            nickName = userInfo.getNoteName();
                        } else if (!TextUtils.isEmpty(userInfo.getNickNameInGroup())) {
                            nickName = userInfo.getNickNameInGroup();
                        } else {
                            nickName = userInfo.getNickName();
                        }

                        userInfoBrief.setShowName(nickName);
                        userInfoBrief.setGroupId(mGroupId);
                        userInfoBrief.setHeadPortrait(userInfo.getHeadPortrait());
                        userInfoBrief.setInviteUser(userInfo.getInviteUser());
                        userInfoBrief.setInviteUserId(userInfo.getInviteUserId());
                        if (mIsMaster) {
                            if (mIsAdmin) {
                                intent.putExtra("isMaster", "0");
                            } else {
                                intent.putExtra("isMaster", "1");
                            }
                        } else {
                            intent.putExtra("isMaster", "0");
                        }
                        intent.putExtra("user_info_brief", userInfoBrief);

                        // For a plain member with isCanAddFriend not equal to 1, only the alert
                        // appears and no profile screen is opened. Masters and admins always pass,
                        // since loading sets their flag to 1.
                        if (isCanAddFriend != 1 && !mIsMaster && !mIsAdmin) {
                            BCustomDialog.alert(mContext, "群主或管理员已启用\"禁止群成员相互添加好友\"，群成员不能添加好友。", "确定", null).show();
                            return;
                        }
                        // The profile's add button is requested only when the flag is exactly 1.
                        intent.putExtra("is_need_show_add", isCanAddFriend == 1);
                        mContext.startActivityForResult(intent, 1);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one cell's views. It is filled by ButterKnife in the constructor and kept in the
         * cell's tag for reuse.
         */
        static class ViewHolder {
            @BindView(R.id.riv_avatar)
            RoundedImageView rivAvatar;
            @BindView(R.id.flag)
            TextView flag;
            @BindView(R.id.tv_nickname)
            TextView tvNickname;
            @BindView(R.id.llyt_member)
            LinearLayout llytMember;
            @BindView(R.id.iv_option)
            ImageView ivOption;
            @BindView(R.id.flyt_add_delete)
            FrameLayout flytAddDelete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
