/*
 * Shows one user's profile from a BUserInfoBrief passed in the launching intent, then fills in
 * details from a single-user lookup or, when the brief carries a group id, from that group's
 * member list. Whether the viewed user is the current user, a friend or neither decides which of
 * the remark, blacklist, complaint and friend-delete rows appear and what the ll_send action does.
 * The intent's "isMaster" extra decides whether the jinzhi switch and the member-removal row
 * appear. Switch states loaded from data go through setCheckedSilently, so the mSilentCheck flag
 * stops the change listeners from sending requests for them. The comeintypeview and
 * clickTuijianren handlers open a further instance of this activity for the inviting or sending
 * member.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGetProhibitReq;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BRequestGroup;
import com.cy.ychat.android.pojo.BRequestMakeFriend;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultGroupInfo;
import com.cy.ychat.android.pojo.BResultProhibit;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BContactInfoActivity extends BaseActivity{
    /**
     * The view fields are package-private so the generated binder in the same package can assign
     * them in bind and null them in unbind.
     */
    LinearLayout llytBack;
    TextView tvTitle;
    RoundedImageView rivAvatar;
    TextView tvShowname;
    ImageView ivSex;
    TextView tvRemark;
    TextView tvGroupName;
    FrameLayout flytPreview;
    LinearLayout flytRemark;
    LinearLayout comeintypeview;
    TextView comeinType;
    LinearLayout llTuijianren;
    TextView tvTuijianren;
    TextView tvSignature;
    LinearLayout flytSignature;
    TextView tvAddress;
    FrameLayout flytAddress;
    ToggleButton swBlack;
    FrameLayout flytBlack;
    LinearLayout flytComplain;
    LinearLayout flytDelete;
    TextView tvSend;
    FrameLayout flyt_jinzhi;
    ToggleButton sw_jinzhi;
    TextView tvDel;
    LinearLayout llDel;
    /**
     * mDlgDelete is shown only by deleteFriend. mDlgSubmit is shared by agreeFriend and
     * deletMember, and each of them dismisses it in onFinish.
     */
    private MaterialDialog mDlgDelete, mDlgSubmit;
    /**
     * mBUserInfo stays null until a lookup callback in init assigns it. The REQ_SET_REMARK branch
     * of onActivityResult dereferences it without a check.
     */
    private BUserInfo mBUserInfo;
    private BUserInfoBrief mBUserInfoBrief;
    /**
     * Both flags are computed once in init and are not refreshed afterwards, even after a friend
     * is added or deleted.
     */
    private boolean mIsSelf, mIsMyFriend;
    /**
     * A non-null mMsgId switches ll_send from opening the add-friend request screen to calling
     * agreeFriend with this id.
     */
    private String mMsgId;
    /**
     * This extra is required: init casts it and immediately calls getUserId on it, so launching
     * without it fails in onCreate.
     */
    public static final String USER_INFO_BRIEF = "user_info_brief";
    public static final String MSG_ID = "msg_id";
    private static final int REQ_SET_REMARK = 1;
    private static final int REQ_ADD_FRIEND = 2;
    public static final String IS_NEED_SHOW_ADD = "is_need_show_add";
    /**
     * The default is true. The value is read from the intent in onCreate and copied into the
     * intents that open other profiles.
     */
    private boolean isNeedShowAdd = true;
    /**
     * mSilentCheck is true only while setCheckedSilently is inside setChecked, and both switch
     * listeners return early when it is set.
     */
    private boolean mSilentCheck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);
        // ButterKnife.bind must come after setContentView so the ids resolve. It must also come
        // before init, because init uses the bound fields right away.
        ButterKnife.bind(this);
        // This flag is read before init because init uses it to decide whether the add-to-contacts
        // action is visible.
        isNeedShowAdd = getIntent().getBooleanExtra(IS_NEED_SHOW_ADD, true);
        init();
    }

    private void init() {
        mDlgDelete = BCustomDialog.loading(this, "处理中...");
        mDlgSubmit = BCustomDialog.loading(this, "处理中...");
        mMsgId = getIntent().getStringExtra(MSG_ID);
        mBUserInfoBrief = (BUserInfoBrief) getIntent().getSerializableExtra(USER_INFO_BRIEF);
        // Friendship is decided from BDataManager's local state for this user id at creation time
        // only.
        mIsMyFriend = BDataManager.getInstance().isMyFriend(this, mBUserInfoBrief.getUserId());
        //判断是否是自己
        BUserInfo selfInfo = BDataManager.getInstance().getUserInfo(this, false, null);
        // Equality of user ids decides self-view. This requires a non-null user id in the brief.
        mIsSelf = mBUserInfoBrief.getUserId().equals(selfInfo.getUserId());
        tvShowname.setText(mBUserInfoBrief.getShowName());
        BBitmapUtils.displayAvatar(this, mBUserInfoBrief.getHeadPortrait(), rivAvatar);
        // Viewing yourself hides remark, blacklist, complaint and both delete rows. The
        // member-removal rows may still be changed further down by the isMaster handling.
        if (mIsSelf) {
            flytRemark.setVisibility(View.GONE);
            flytBlack.setVisibility(View.GONE);
            flytComplain.setVisibility(View.GONE);
            flytDelete.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            llDel.setVisibility(View.GONE);
        } else if (!mIsMyFriend) {//不是好友
            tvDel.setVisibility(View.GONE);
            llDel.setVisibility(View.GONE);
            flytDelete.setVisibility(View.GONE);
            // With no message id, ll_send shows the add-to-contacts label, and isNeedShowAdd
            // decides whether it is shown at all. With a message id, only the label changes and
            // the visibility from the layout is kept.
            if (mMsgId == null) {//加好友
                tvSend.setText("添加到通讯录");
                if (isNeedShowAdd) {
                    tvSend.setVisibility(View.VISIBLE);
                } else {
                    tvSend.setVisibility(View.GONE);
                }
            } else {//通过好友
                tvSend.setText("通过验证");
            }
        }


        // The branch depends on the group id. A brief without one is looked up as a single user,
        // and one with a group id is found in that group's member list, which also carries group
        // nicknames.
        if (mBUserInfoBrief.getGroupId() == null) {
            BDataManager.getInstance().getUserInfoById(mActivity, mBUserInfoBrief.getUserId(), true, new BDataManager.OnGetInfoCallBack<BUserInfo>() {
                @Override
                public void onResponse(final BUserInfo res) {
                    // In the single-user view, both the invited-by row and the tjr row are hidden,
                    // whatever the lookup returns.
                    comeintypeview.setVisibility(View.GONE);
                    llTuijianren.setVisibility(View.GONE);
                    mBUserInfo = res;

                    BBitmapUtils.displayAvatar(mActivity, mBUserInfo.getHeadPortrait(), rivAvatar);
                    // Gender 0 selects the girl icon and 1 selects the boy icon. Any other value
                    // leaves ivSex as the layout set it.
                    if (mBUserInfo.getGender() == 0) {
                        ivSex.setImageResource(R.mipmap.girl_icon);
                    } else if (mBUserInfo.getGender() == 1) {
                        ivSex.setImageResource(R.mipmap.boy_icon);
                    }
                    tvSignature.setText(mBUserInfo.getSignature());

                    comeinType.setText(mBUserInfoBrief.getInviteUser());
                    setCheckedSilently(swBlack, res.getIsAddBlackUser() == 1);
                    // Only the province is checked for null. The city is appended after a space as
                    // it is, so a null city is shown as the text "null".
                    if (mBUserInfo.getProvince() != null) {
                        tvAddress.setText(mBUserInfo.getProvince() + " " + mBUserInfo.getCity());
                    }
                    // tvRemark shows the real nickname only when it differs from the shown name.
                    // For example, a shown name "Al" and a nickname "Alice" make tvRemark visible
                    // with "昵称：Alice". Matching names leave tvRemark as the layout set it.
                    if (!mBUserInfo.getNickName().equals(mBUserInfoBrief.getShowName())) {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText("昵称：" + mBUserInfo.getNickName());

                    }
                    swBlack.setChecked(res.getIsAddBlackUser() == 1);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            BDataManager.getInstance().getGroupUserInfo(mActivity, mBUserInfoBrief.getGroupId(), true, new BDataManager.OnGetInfoCallBack<List<BUserInfo>>() {
                @Override
                public void onResponse(List<BUserInfo> res) {
                    // The invited-by row is shown for group members. The tjr row stays hidden
                    // unless the brief has a sendUser.
                    comeintypeview.setVisibility(View.VISIBLE);
                    llTuijianren.setVisibility(View.GONE);
                    // The list is scanned for the viewed user id. If no member matches, no view is
                    // updated and mBUserInfo stays null.
                    for (BUserInfo rs : res) {
                        if (rs.getUserId().equals(mBUserInfoBrief.getUserId())) {
                            mBUserInfo = rs;
                            BBitmapUtils.displayAvatar(mActivity, mBUserInfo.getHeadPortrait(), rivAvatar);
                            if (mBUserInfo.getGender() == 0) {
                                ivSex.setImageResource(R.mipmap.girl_icon);
                            } else if (mBUserInfo.getGender() == 1) {
                                ivSex.setImageResource(R.mipmap.boy_icon);
                            }
                            tvSignature.setText(mBUserInfo.getSignature());

                            comeinType.setText(mBUserInfoBrief.getInviteUser() + "  邀请进群");
                            setCheckedSilently(swBlack, rs.getIsAddBlackUser() == 1);
                            if (mBUserInfoBrief.getSendUser() != null) {
                                llTuijianren.setVisibility(View.VISIBLE);
                                tvTuijianren.setText(mBUserInfoBrief.getSendUser());
                            }
                            if (mBUserInfo.getProvince() != null) {
                                tvAddress.setText(mBUserInfo.getProvince() + " " + mBUserInfo.getCity());
                            }
                            // These four checks are exclusive and split on two questions: is the
                            // note name empty, and is the nickname equal to the group nickname.
                            // Empty and equal shows the nickname alone. Empty and different shows
                            // the nickname, with the group nickname in tvRemark if it has one. Set
                            // and equal shows the note name, with the nickname in tvRemark. Set
                            // and different adds the group nickname in tvGroupName. For example,
                            // note "Bo", nickname "Bob" and group nickname "B" give tvShowname
                            // "Bo", tvRemark "昵称：Bob" and tvGroupName "群昵称：B".
                            if (TextUtils.isEmpty(mBUserInfo.getNoteName()) && mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                                tvShowname.setText(mBUserInfo.getNickName());

                            }
                            if (TextUtils.isEmpty(mBUserInfo.getNoteName()) && !mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                                tvShowname.setText(mBUserInfo.getNickName());
                                if(!TextUtils.isEmpty( mBUserInfo.getNickNameInGroup()))
                                tvRemark.setText("群昵称：" + mBUserInfo.getNickNameInGroup());
                            }
                            if (!TextUtils.isEmpty(mBUserInfo.getNoteName()) && mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                                tvShowname.setText(mBUserInfo.getNoteName());
                                tvRemark.setText("昵称：" + mBUserInfo.getNickName());
                            }
                            if (!TextUtils.isEmpty(mBUserInfo.getNoteName()) && !mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                                tvShowname.setText(mBUserInfo.getNoteName());
                                tvRemark.setText("昵称：" + mBUserInfo.getNickName());
                                if(!TextUtils.isEmpty( mBUserInfo.getNickNameInGroup()))
                                tvGroupName.setText("群昵称：" + mBUserInfo.getNickNameInGroup());

                            }

                            // The loop stops at the first member with a matching id, so later
                            // duplicates are ignored.
                            break;
                        }

                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
        // A change of the checked state by the user reaches this listener and sends a request;
        // states set through setCheckedSilently skip it. The caller is given RESULT_OK before the
        // request completes, whatever its outcome.
        swBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSilentCheck) return;
                if (isChecked) {
                    addOrRemoveBlack(true);
                } else {
                    addOrRemoveBlack(false);
                }
                setResult(Activity.RESULT_OK);
            }
        });
        // The jinzhi switch follows the same pattern as the blacklist switch: only user changes
        // reach saveCanHb, and the caller is given RESULT_OK right away.
        sw_jinzhi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSilentCheck) return;
                if (isChecked) {
                    saveCanHb(true);
                } else {
                    saveCanHb(false);
                }
                setResult(Activity.RESULT_OK);
            }
        });
        // Only an "isMaster" extra equal to "1" shows the member-removal rows and loads the jinzhi
        // state. An empty, absent or different value takes one of the two else branches below,
        // which both hide the jinzhi row and the removal rows.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("isMaster"))){
            if("1".equals(getIntent().getStringExtra("isMaster"))){
                // Even with "1", viewing yourself hides member removal. The jinzhi state is still
                // requested.
                if (mIsSelf) {
                    tvDel.setVisibility(View.GONE);
                    llDel.setVisibility(View.GONE);
                } else {
                    tvDel.setVisibility(View.VISIBLE);
                    llDel.setVisibility(View.VISIBLE);
                }
                // The query carries the session token together with the viewed user and group ids,
                // and the answer decides the initial switch position.
                String token = BDataManager.getInstance().readToken(mActivity);
                BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
                params.add("token", token);
                params.add("userId", mBUserInfoBrief.getUserId());
                params.add("groupId",mBUserInfoBrief.getGroupId());
                BHttpUtils.get(getApplicationContext(), BConsts.PROHIBIT, params, new BHttpUtils.ResultCallback<BResultProhibit>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(getApplicationContext(), "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultProhibit data) {
                        if (data.isSuccessful()) {
                            // A canGetHb of 1 checks the switch and any other value unchecks it.
                            // The state is set silently, so it does not run saveCanHb.
                            if(data.getData().getCanGetHb()==1) {
                                setCheckedSilently(sw_jinzhi, true);
                            }else {
                                setCheckedSilently(sw_jinzhi, false);
                            }
                        } else {
                            // Any server-side failure is passed to BResultBase.handleError, and
                            // the switch keeps its layout state.
                            BResultBase.handleError(getApplicationContext(), data);
                        }
                    }
                    @Override
                    public void onFinish() {
                    }
                });
            }else {
                flyt_jinzhi.setVisibility(View.GONE);
                tvDel.setVisibility(View.GONE);
                llDel.setVisibility(View.GONE);
            }
        }else {
            flyt_jinzhi.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            llDel.setVisibility(View.GONE);
        }
    }

    /**
     * CompoundButton calls its change listener synchronously inside setChecked, so the flag is
     * already true whenever a listener runs from here. It is reset right after, so later user taps
     * are handled normally.
     */
    private void setCheckedSilently(CompoundButton button, boolean checked) {
        mSilentCheck = true;
        button.setChecked(checked);
        mSilentCheck = false;
    }

    /**
     * Sends the jinzhi state for this user and group as canGetHb "1" or "0". A network error shows
     * a toast and puts the switch back silently to its previous position. A server-side failure
     * only shows the returned error, and the switch keeps its new position.
     */
    private void saveCanHb(final Boolean ischeck) {
        String token = BDataManager.getInstance().readToken(mActivity);
        String canGetHb=ischeck? "1" : "0";
        BGetProhibitReq getProhibitReq=new BGetProhibitReq(token,mBUserInfoBrief.getUserId(),mBUserInfoBrief.getGroupId(),canGetHb);
        BHttpUtils.postJson(BConsts.GROUP_PROHIBIT, getProhibitReq, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(getApplicationContext(), "请求失败");
                // The switch is reverted silently so that undoing the change does not start a
                // second request with the opposite value.
                setCheckedSilently(sw_jinzhi, !ischeck);
            }

            @Override
            public void onResponse(Call call, BResultBase data) {
                if (!data.isSuccessful()) {
                    BToastUtils.showShort(getApplicationContext(), data.getError());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Dispatches on the view id for every click that the binder routes here. flyt_preview has no
     * case, so its clicks do nothing.
     */
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_complain:
                i = new Intent(mActivity, BFeedBackActivity.class);
                i.putExtra("type", 1);
                i.putExtra("id", mBUserInfoBrief.getUserId());
                startActivity(i);
                break;

            // The delete is only confirmed through the dialog callback, and deleteFriend runs only
            // from there.
            case R.id.flyt_delete:

                BCustomDialog.alert(this, "确定要删除该好友？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteFriend();
                    }
                }).show();
                break;
            // The current show name is passed as the starting text, and the edited name returns in
            // onActivityResult under REQ_SET_REMARK.
            case R.id.flyt_remark:
                i = new Intent(mActivity, BEditNameActivity.class);
                i.putExtra("id", mBUserInfoBrief.getUserId());
                i.putExtra("name", mBUserInfoBrief.getShowName());
                i.putExtra("type", BEditNameActivity.TYPE_REMARK);
                startActivityForResult(i, REQ_SET_REMARK);
                break;

            // Member removal starts without a confirmation dialog.
            case R.id.ll_del:
                deletMember();
                break;

            // Friends and self open a private chat and close this screen. Other users are either
            // sent to the add-friend request screen, when there is no message id, or accepted at
            // once with agreeFriend.
            case R.id.ll_send:
                if (mIsMyFriend || mIsSelf) {//发消息
                    RongIM.getInstance().startPrivateChat(this, mBUserInfoBrief.getUserId(), mBUserInfoBrief.getShowName());
                    finish();
                } else {
                    if (mMsgId == null) {//加好友
                        Intent in = new Intent(this, AddFriendSendRequestActivity.class);
                        in.putExtra("user_id", mBUserInfoBrief.getUserId());
                        // The result arrives as REQ_ADD_FRIEND, and a RESULT_OK closes this screen
                        // as well.
                        startActivityForResult(in, REQ_ADD_FRIEND);
                    } else {
                        agreeFriend();
                    }
                }

        }
    }

    /**
     * Removes the viewed user from the brief's group, sent as a one-element id list. On success,
     * it clears the group conversation, posts UpdateGroupInfo, sets RESULT_OK and finishes.
     * mDlgSubmit is dismissed in onFinish whatever the outcome.
     */
    private void deletMember() {
        mDlgSubmit.show();
        List<String> strings = new ArrayList<>();
        strings.add(mBUserInfoBrief.getUserId());
        BRequestGroup pay = new BRequestGroup(this);
        pay.setUserIds(strings);
        pay.setGroupId(mBUserInfoBrief.getGroupId());
        BHttpUtils.postJson(BConsts.DELETE_GROUP_MEMBER_ADDRESS, pay, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase data) {
                if (data.isSuccessful()) {
                    CommonOperation.getInstance().clearConversion(Conversation.ConversationType.GROUP, mBUserInfoBrief.getGroupId());
                    EventBus.getDefault().post(new BEventType.UpdateGroupInfo(false, true, true));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, data);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    /**
     * Posts to the add or the remove blacklist address according to isAdd. After a success,
     * setChecked(isAdd) matches the state that started the call, so CompoundButton sees no change
     * and does not call the listener again.
     */
    private void addOrRemoveBlack(final boolean isAdd) {
        BRequestPay pay = new BRequestPay(this);
        pay.setToUserId(mBUserInfoBrief.getUserId());
        String url = isAdd ? BConsts.ADD_TO_BLACK_ADDRESS : BConsts.REMOVE_BLACK_ADDRESS;
        BHttpUtils.postJson(url, pay, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error only shows a toast, and the switch keeps the position the user
                // gave it.
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase data) {
                if (data.isSuccessful()) {
                    swBlack.setChecked(isAdd);
                } else {
                    BResultBase.handleError(mActivity, data);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Accepts the pending friend request identified by mMsgId. On success it posts events for both
     * the friends list and the new-friends list, then closes with RESULT_OK.
     */
    private void agreeFriend() {
        mDlgSubmit.show();
        BRequestMakeFriend pay = new BRequestMakeFriend(mActivity);
        pay.setMsgId(mMsgId);
        BHttpUtils.postJson(BConsts.ADD_FRIEND_ADDRESS, pay, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase data) {
                if (data.isSuccessful()) {
                    EventBus.getDefault().post(new BEventType.UpdateFriendsList());
                    EventBus.getDefault().post(new BEventType.UpdateNewFriendsList());
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, data);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    /**
     * Deletes the friend after confirmation. On success it posts UpdateFriendsList, shows a toast,
     * clears the private conversation with this user, sets RESULT_OK and finishes.
     */
    private void deleteFriend() {
        mDlgDelete.show();
        BRequestMakeFriend pay = new BRequestMakeFriend(this);
        pay.setFriendUserId(mBUserInfoBrief.getUserId());
        BHttpUtils.postJson(BConsts.DELETE_FRIEND_ADDRESS, pay, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase data) {
                if (data.isSuccessful()) {
                    EventBus.getDefault().post(new BEventType.UpdateFriendsList());
                    BToastUtils.showShort(mActivity, "删除成功");
                    CommonOperation.getInstance().clearConversion(Conversation.ConversationType.PRIVATE, mBUserInfoBrief.getUserId());
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, data);
                }
            }

            @Override
            public void onFinish() {
                mDlgDelete.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled remark edit or add-friend request leaves
        // the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SET_REMARK:
                    // The edited name is read from the "name" extra. This relies on a non-null
                    // result intent and on mBUserInfo having been loaded in init.
                    String newName = data.getStringExtra("name");
                    // Both extra lines are cleared first, so text left from init does not stay
                    // next to the new naming.
                    tvGroupName.setText("");
                    tvRemark.setText("");
                    // A non-empty new name becomes the shown name, and the nickname always goes to
                    // tvRemark. The group nickname goes to tvGroupName only when it differs from
                    // the nickname and is non-empty. For example, name "Bo", nickname "Bob" and
                    // group nickname "B" show "Bo", "昵称：Bob" and "群昵称：B".
                    if (!TextUtils.isEmpty(newName)) {
                        tvShowname.setText(newName);
                        if (mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                            tvRemark.setText("昵称：" + mBUserInfo.getNickName());

                        }
                        if (!mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                            tvRemark.setText("昵称：" + mBUserInfo.getNickName());
                            if(!TextUtils.isEmpty(mBUserInfo.getNickNameInGroup()))
                            tvGroupName.setText("群昵称：" + mBUserInfo.getNickNameInGroup());

                        }
                        // The brief is updated so that the next remark edit starts from the new
                        // name.
                        mBUserInfoBrief.setShowName(newName);
                    } else {
                        if (mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                            tvShowname.setText(mBUserInfo.getNickName());

                        }
                        if (!mBUserInfo.getNickName().equals(mBUserInfo.getNickNameInGroup())) {
                            tvShowname.setText(mBUserInfo.getNickName());
                            if(!TextUtils.isEmpty(mBUserInfo.getNickNameInGroup()))
                            tvRemark.setText("群昵称：" + mBUserInfo.getNickNameInGroup());

                        }
                        mBUserInfoBrief.setShowName(mBUserInfo.getNickName());
                    }
                    // RESULT_OK is set even though this screen stays open, so the caller can
                    // refresh after the user leaves.
                    setResult(Activity.RESULT_OK);
                    break;

                case REQ_ADD_FRIEND:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Opens the profile of the member recorded as this member's inviter. The first getGroupInfo
     * call only supplies a trigger, because the callback reads the group again without a callback.
     * When that read gives null, the group detail is fetched over HTTP, and the same member search
     * runs on the response.
     */
    void comeintypeview(){
        BDataManager.getInstance().getGroupInfo(mActivity, mBUserInfoBrief.getGroupId(), false, new BDataManager.OnGetInfoCallBack<BGroupInfo>() {
            @Override
            public void onResponse(BGroupInfo res) {
                BGroupInfo info = BDataManager.getInstance().getGroupInfo(getApplicationContext(), mBUserInfoBrief.getGroupId(), false, null);
                if (info == null) {
                    BHttpUtils.get(getApplicationContext(), BConsts.GET_GROUP_DETAIL_ADDRESS, new BHttpUtils.RequestParams("groupId", mBUserInfoBrief.getGroupId()), new BHttpUtils.ResultCallback<BResultGroupInfo>() {
                        @Override
                        public void onResponse(Call call, BResultGroupInfo response) {
                            if (response.isSuccessful()) {
                                BGroupInfo groupInfo = response.getData();
                                Intent intent = new Intent(getApplicationContext(), BContactInfoActivity.class);
                                // "isMaster" is forwarded so that the new screen applies the same
                                // rules for jinzhi and member removal.
                                intent.putExtra("isMaster", getIntent().getStringExtra("isMaster"));
                                BUserInfoBrief br = new BUserInfoBrief();
                                // The loop does not break, so with duplicate user ids the last
                                // match fills br.
                                for (int i = 0; i < groupInfo.getMembers().size(); i++) {
                                    if (mBUserInfoBrief.getInviteUserId().equals(groupInfo.getMembers().get(i).getUserId())) {
                                        br.setUserId(groupInfo.getMembers().get(i).getUserId());
                                        br.setInviteUser(groupInfo.getMembers().get(i).getInviteUser());
                                        br.setGroupId(mBUserInfoBrief.getGroupId());
                                        br.setHeadPortrait(groupInfo.getMembers().get(i).getHeadPortrait());
                                        br.setInviteUserId(groupInfo.getMembers().get(i).getInviteUserId());
                                        // A non-empty note name wins, and otherwise the nickname
                                        // is shown. For example, a note "" with nickname "Ann"
                                        // gives "Ann".
                                        br.setShowName(TextUtils.isEmpty(groupInfo.getMembers().get(i).getNoteName()) ? groupInfo.getMembers().get(i).getNickName() : groupInfo.getMembers().get(i).getNoteName());

                                    }
                                }
                                intent.putExtra(USER_INFO_BRIEF, br);
                                // isNeedShowAdd is passed on so the opened profile keeps this
                                // screen's rule for showing the add action.
                                intent.putExtra(IS_NEED_SHOW_ADD, isNeedShowAdd);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else {
                    // This uses the group already held by BDataManager and builds the same intent
                    // as the HTTP branch.
                    Intent intent = new Intent(getApplicationContext(), BContactInfoActivity.class);
                    BUserInfoBrief br = new BUserInfoBrief();
                    intent.putExtra("isMaster", getIntent().getStringExtra("isMaster"));
                    for (int i = 0; i < info.getMembers().size(); i++) {
                        if (mBUserInfoBrief.getInviteUserId().equals(info.getMembers().get(i).getUserId())) {
                            br.setUserId(info.getMembers().get(i).getUserId());
                            br.setInviteUser(info.getMembers().get(i).getInviteUser());
                            br.setGroupId(mBUserInfoBrief.getGroupId());
                            br.setHeadPortrait(info.getMembers().get(i).getHeadPortrait());
                            br.setInviteUserId(info.getMembers().get(i).getInviteUserId());
                            br.setShowName(TextUtils.isEmpty(info.getMembers().get(i).getNoteName()) ? info.getMembers().get(i).getNickName() : info.getMembers().get(i).getNoteName());

                        }
                    }
                    intent.putExtra(USER_INFO_BRIEF, br);
                    intent.putExtra(IS_NEED_SHOW_ADD, isNeedShowAdd);
                    startActivity(intent);

                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Opens the profile of the brief's sender. Inside a group it looks the sender up among the
     * group members, just as comeintypeview does for the inviter. Without a group id, it looks the
     * sender up as a single user.
     */
    void clickTuijianren() {
        if (mBUserInfoBrief.getGroupId() != null) {
            BDataManager.getInstance().getGroupInfo(mActivity, mBUserInfoBrief.getGroupId(), false, new BDataManager.OnGetInfoCallBack<BGroupInfo>() {
                @Override
                public void onResponse(BGroupInfo res) {
                    BGroupInfo info = BDataManager.getInstance().getGroupInfo(getApplicationContext(), mBUserInfoBrief.getGroupId(), false, null);
                    if (info == null) {
                        BHttpUtils.get(getApplicationContext(), BConsts.GET_GROUP_DETAIL_ADDRESS, new BHttpUtils.RequestParams("groupId", mBUserInfoBrief.getGroupId()), new BHttpUtils.ResultCallback<BResultGroupInfo>() {
                            @Override
                            public void onResponse(Call call, BResultGroupInfo response) {
                                if (response.isSuccessful()) {
                                    BGroupInfo groupInfo = response.getData();
                                    Intent intent = new Intent(getApplicationContext(), BContactInfoActivity.class);
                                    intent.putExtra("isMaster", getIntent().getStringExtra("isMaster"));
                                    BUserInfoBrief br = new BUserInfoBrief();
                                    for (int i = 0; i < groupInfo.getMembers().size(); i++) {
                                        // The member is matched on getSendUserId instead of the
                                        // inviter id. Everything else matches comeintypeview.
                                        if (mBUserInfoBrief.getSendUserId().equals(groupInfo.getMembers().get(i).getUserId())) {
                                            br.setUserId(groupInfo.getMembers().get(i).getUserId());
                                            br.setInviteUser(groupInfo.getMembers().get(i).getInviteUser());
                                            br.setGroupId(mBUserInfoBrief.getGroupId());
                                            br.setHeadPortrait(groupInfo.getMembers().get(i).getHeadPortrait());
                                            br.setInviteUserId(groupInfo.getMembers().get(i).getInviteUserId());
                                            br.setShowName(TextUtils.isEmpty(groupInfo.getMembers().get(i).getNoteName()) ? groupInfo.getMembers().get(i).getNickName() : groupInfo.getMembers().get(i).getNoteName());

                                        }
                                    }
                                    intent.putExtra(USER_INFO_BRIEF, br);
                                    intent.putExtra(IS_NEED_SHOW_ADD, isNeedShowAdd);
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    } else {
                        Intent intent = new Intent(getApplicationContext(), BContactInfoActivity.class);
                        BUserInfoBrief br = new BUserInfoBrief();
                        intent.putExtra("isMaster", getIntent().getStringExtra("isMaster"));
                        for (int i = 0; i < info.getMembers().size(); i++) {
                            if (mBUserInfoBrief.getSendUserId().equals(info.getMembers().get(i).getUserId())) {
                                br.setUserId(info.getMembers().get(i).getUserId());
                                br.setInviteUser(info.getMembers().get(i).getInviteUser());
                                br.setGroupId(mBUserInfoBrief.getGroupId());
                                br.setHeadPortrait(info.getMembers().get(i).getHeadPortrait());
                                br.setInviteUserId(info.getMembers().get(i).getInviteUserId());
                                br.setShowName(TextUtils.isEmpty(info.getMembers().get(i).getNoteName()) ? info.getMembers().get(i).getNickName() : info.getMembers().get(i).getNoteName());

                            }
                        }
                        intent.putExtra(USER_INFO_BRIEF, br);
                        intent.putExtra(IS_NEED_SHOW_ADD, isNeedShowAdd);
                        startActivity(intent);

                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            BDataManager.getInstance().getUserInfoById(mActivity, mBUserInfoBrief.getSendUserId(), true, new BDataManager.OnGetInfoCallBack<BUserInfo>() {
                @Override
                public void onResponse(BUserInfo res) {
                    Intent intent = new Intent(getApplicationContext(), BContactInfoActivity.class);
                    BUserInfoBrief br = new BUserInfoBrief();
                    br.setUserId(res.getUserId());
                    // Unlike the group branches, only a null note name falls back to the nickname.
                    // An empty note name is used as it is.
                    br.setShowName(res.getNoteName() == null ? res.getNickName() : res.getNoteName());
                    br.setHeadPortrait(res.getHeadPortrait());
                    intent.putExtra(USER_INFO_BRIEF, br);
                    // Neither "isMaster" nor IS_NEED_SHOW_ADD is passed on. The opened screen
                    // therefore hides the jinzhi and removal rows and uses the default true for
                    // isNeedShowAdd.
                    startActivity(intent);

                }

                @Override
                public void onError(Exception e) {

                }
            });

        }

    }
}
