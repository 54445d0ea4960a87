/*
 * Shows a group's management switches and sends changes to the server. init takes the group from
 * the intent, loads its avatar and asks BDataManager for fresh group info. If the user is the
 * group master or an admin, that callback reveals the add-friend and stop-send rows and sets the
 * switches from the server's values. The invite switch goes to setNeedInvite, while the other
 * three switches all go to changeGroup, which sends their combined state. mSyncing is raised
 * whenever code sets a switch itself, so listeners skip those changes, and mSilent, mAddFriend and
 * mGetRed hold the last confirmed values a failed request rolls back to.
 */
package com.cy.ychat.android.activity.conversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.BaseSelectPhotosActivity;
import com.cy.ychat.android.activity.GroupAvatarActivity;
import com.cy.ychat.android.activity.account.BManageActivity;
import com.cy.ychat.android.activity.account.BSelectTransferActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BModifyGroupReqs;
import com.cy.ychat.android.pojo.BRequestGroup;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BSortModelUser;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description ：群信息及功能设置管理
 * <br>
 */

public class GroupManageActivity extends BaseActivity {
    public static final String FRIENDS_LIST = "friends_list";
    public static final String GROUP_INFO = "group_info";

    LinearLayout llytBack;
    ToggleButton swInvite;
    RoundedImageView roundedImageView;
    FrameLayout flytCanAddFriend;
    FrameLayout flytStopSend;
    FrameLayout flytCanGetRed;
    ToggleButton swCanAddFriend;
    ToggleButton swStopSend;
    ToggleButton swCanGetRed;
    private List<BSortModelUser> list;
    private BGroupInfo mBGroupInfo;
    /**
     * True only while code is setting switches itself. Listeners check it so a programmatic change
     * never sends a request.
     */
    private boolean mSyncing;
    /**
     * This field and the next two hold the last confirmed values, 1 for on and 0 for off, used to
     * roll the switches back after a failed request.
     */
    private int mSilent;
    private int mAddFriend;
    private int mGetRed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);

        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mBGroupInfo = (BGroupInfo) getIntent().getSerializableExtra(GROUP_INFO);
        Glide.with(getApplicationContext())
                .load(mBGroupInfo.getGroupHeadPortrait()).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(roundedImageView);

        // The switch listeners are attached below this call. The callback's switch updates raise
        // mSyncing, so a reply arriving after the listeners exist sends no requests.
        BDataManager.getInstance().getGroupInfo(mActivity, mBGroupInfo.getGroupId(), true, new BDataManager.OnGetInfoCallBack<BGroupInfo>() {

            @Override
            public void onResponse(BGroupInfo data) {
                mBGroupInfo = data;

                // Only masters or admins get the rows and the server values. For other users the
                // rows keep their layout visibility, and the red-packet row is hidden even for
                // admins.
                if (mBGroupInfo.getAmIMaster() == 1 || mBGroupInfo.getIsAdmin() == 1) {
                    flytCanAddFriend.setVisibility(View.VISIBLE);
                    flytStopSend.setVisibility(View.VISIBLE);
                    flytCanGetRed.setVisibility(View.GONE);

                    applyGroupFlags(mBGroupInfo.getIsCanTalk(), mBGroupInfo.getIsAddFriend(), mBGroupInfo.getCanGetRed());
                    mSyncing = true;
                    swInvite.setChecked(mBGroupInfo.getNeedInvite() == 1);
                    mSyncing = false;
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

        // Set from the intent's group before the listener is attached, so this first update sends
        // nothing and needs no mSyncing guard.
        swInvite.setChecked(mBGroupInfo.getNeedInvite() == 1);
        // The baseline comes from the switches' current state: layout defaults, or the server
        // values if the group callback already ran.
        mSilent = swStopSend.isChecked() ? 1 : 0;
        mAddFriend = swCanAddFriend.isChecked() ? 1 : 0;
        mGetRed = swCanGetRed.isChecked() ? 1 : 0;
        swInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSyncing) {
                    setNeedInvite(isChecked ? 1 : 0);
                }
            }
        });

        // Any of the three toggles sends all three values together, so one request always carries
        // the full set.
        swCanAddFriend.setOnCheckedChangeListener((buttonView, isChecked) -> changeGroup());
        swCanGetRed.setOnCheckedChangeListener((buttonView, isChecked) -> changeGroup());
        swStopSend.setOnCheckedChangeListener((buttonView, isChecked) -> changeGroup());
    }

    private void changeGroup() {
        if (mSyncing) {
            return;
        }
        // Read at call time and captured by the callback. For example, turning stop-send on with
        // the others off sends isSilent=1, canAddFriend=0, canGetRed=0.
        int isSilent = swStopSend.isChecked() ? 1 : 0;
        int canAddFriend = swCanAddFriend.isChecked() ? 1 : 0;
        int canGetRed = swCanGetRed.isChecked() ? 1 : 0;

        String token = BDataManager.getInstance().readToken(mActivity);
        BModifyGroupReqs bModifyGroupReqs = new BModifyGroupReqs(isSilent, canAddFriend, canGetRed, mBGroupInfo.getGroupId(), token);
        BHttpUtils.postJson(BConsts.MODIFY_GROUP, bModifyGroupReqs, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                // Rolls back to the last confirmed values. applyGroupFlags raises mSyncing, so the
                // rollback does not send another request.
                applyGroupFlags(mSilent, mAddFriend, mGetRed);
            }

            @Override
            public void onResponse(Call call, BResultBase bResultBase) {
                if (bResultBase.isSuccessful()) {
                    // Only a successful reply moves the baseline forward to the values that were
                    // sent.
                    mSilent = isSilent;
                    mAddFriend = canAddFriend;
                    mGetRed = canGetRed;
                } else {
                    BResultBase.handleError(mActivity, bResultBase);
                    applyGroupFlags(mSilent, mAddFriend, mGetRed);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sets all three switches under mSyncing, then records the same values as the confirmed
     * baseline for later rollbacks.
     */
    private void applyGroupFlags(int silent, int addFriend, int getRed) {
        mSyncing = true;
        swStopSend.setChecked(silent == 1);
        swCanAddFriend.setChecked(addFriend == 1);
        swCanGetRed.setChecked(getRed == 1);
        mSyncing = false;
        mSilent = silent;
        mAddFriend = addFriend;
        mGetRed = getRed;
    }

    /**
     * Sends the requested invite flag, where 1 means on. The switch has already moved, so failures
     * restore the opposite state.
     */
    private void setNeedInvite(final int flag) {

        BRequestGroup bRequestGroup = new BRequestGroup(this);
        bRequestGroup.setNeedInvite(String.valueOf(flag));
        bRequestGroup.setGroupId(mBGroupInfo.getGroupId());
        BHttpUtils.postJson(BConsts.SET_NEED_INVITE_ADDRESS, bRequestGroup, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                mSyncing = true;
                // Restores the opposite of the request: asking for 1 turns the switch back off,
                // and asking for 0 turns it back on.
                swInvite.setChecked(flag != 1);
                mSyncing = false;
            }

            @Override
            public void onResponse(Call call, BResultBase bResultBase) {
                // The switch is set again from the requested flag, and RESULT_OK tells the caller
                // that the group changed. On a failure the shared error handler speaks and the
                // switch goes back.
                if (bResultBase.isSuccessful()) {
                    // The switch already shows this state, and CompoundButton notifies listeners
                    // only on a real change, so this call does not send another request.
                    swInvite.setChecked(flag == 1);
                    setResult(Activity.RESULT_OK);
                } else {
                    BResultBase.handleError(mActivity, bResultBase);
                    mSyncing = true;
                    swInvite.setChecked(flag != 1);
                    mSyncing = false;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Back button handler bound to llyt_back; it just closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Opens the avatar screen with the group's current avatar URL as a one-item image list. The
     * reply arrives under request code 1, the same code transfer and manage use.
     */
    void groupAvatar() {
        Intent intent = new Intent(mActivity, GroupAvatarActivity.class);
        intent.putExtra("is_local", false);
        intent.putExtra("image_type", BaseSelectPhotosActivity.SelectPhotoType.AVATAR);
        intent.putExtra("image_list", new ArrayList<String>() {
            {
                add(mBGroupInfo.getGroupHeadPortrait());
            }
        });

        intent.putExtra("group", mBGroupInfo.getGroupId());
        startActivityForResult(intent, 1);
    }

    void transfer() {
        Intent intent = new Intent(mActivity, BSelectTransferActivity.class);
        // The member list comes from the launching intent each time and is copied into an
        // ArrayList so it can be put back into an intent as a Serializable extra.
        list = (List<BSortModelUser>) getIntent().getSerializableExtra(FRIENDS_LIST);
        ArrayList<BSortModelUser> users = new ArrayList<>();

        for (BSortModelUser bSortModelUser : list) {
            users.add(bSortModelUser);
        }

        intent.putExtra("group", mBGroupInfo.getGroupId());
        intent.putExtra("friends_list", users);
        startActivityForResult(intent, 1);
    }

    /**
     * Works like transfer: the same member copy and extras, but it opens the manage screen
     * instead.
     */
    void manage() {
        Intent intent = new Intent(mActivity, BManageActivity.class);
        list = (List<BSortModelUser>) getIntent().getSerializableExtra(FRIENDS_LIST);
        ArrayList<BSortModelUser> users = new ArrayList<>();

        for (BSortModelUser bSortModelUser : list) {
            users.add(bSortModelUser);
        }

        intent.putExtra("group", mBGroupInfo.getGroupId());
        intent.putExtra("friends_list", users);
        startActivityForResult(intent, 1);
    }
}
