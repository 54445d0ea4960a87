/*
 * Shows a group's administrators in a grid and opens screens to add admins, remove them, or view
 * one of them. init reads the group id and posts it, with the stored token, to the admin endpoint.
 * A successful reply is turned into BUserInfo entries that replace mDataList, and a new
 * GroupMembersAdapter in master mode is set on the grid, so the grid ends with an add cell and a
 * remove cell. Those cells and the member cells start other screens for result with request code
 * 1, and a result code of 44 clears the list and reloads it.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BManage;
import com.cy.ychat.android.pojo.BManageReq;
import com.cy.ychat.android.pojo.BResultManageList;
import com.cy.ychat.android.pojo.BSortModelUser;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BGridViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 管理员列表
 */
public class BManageActivity extends BaseActivity {
    /**
     * Intent extra key used both for the friend list this screen receives and for the selection
     * lists it sends on.
     */
    public static final String FRIENDS_LIST = "friends_list";
    /**
     * Static, so it is shared by every adapter instance; it holds the friend list last read in a
     * click handler.
     */
    private static List<BSortModelUser> list;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_members)
    BGridViewForScrollView gvMembers;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private MaterialDialog mDlgSubmit;
    private String mGroupId;
    /**
     * The adapter gets this same list instance, so clearing it and calling notifyDataSetChanged
     * empties the member cells.
     */
    private List<BUserInfo> mDataList = new ArrayList<>();
    private GroupMembersAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Runs again on each reload after result 44, so every reload builds a new loading dialog.
        mDlgSubmit = BCustomDialog.loading(this, "处理中...");
        mGroupId = getIntent().getStringExtra("group");
        setGroupInfoView();
    }

    private void setGroupInfoView() {
        String token = BDataManager.getInstance().readToken(mActivity);
        // Reads the group id from the intent again; it is the same extra init stored in mGroupId.
        BManageReq req = new BManageReq(getIntent().getStringExtra("group"),token);
        // The reply arrives through the callback; onError and onFinish do nothing, so a failed
        // request leaves the grid as it was.
        BHttpUtils.postJson(BConsts.GROUP_ADMIN, req, new BHttpUtils.ResultCallback<BResultManageList>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BResultManageList response) {
                List<BUserInfo> data = new ArrayList<>();
                // The list is cleared before the success check. With an existing master-mode
                // adapter, an unsuccessful reply leaves only the add and remove cells (0 + 2 = 2).
                mDataList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if(response.isSuccessful()){
                    for(BManage manage :response.getData()){
                        BUserInfo userInfo = new BUserInfo();
                        userInfo.setUserId(manage.getUserId());
                        userInfo.setHeadPortrait(manage.getHeadPortrait());
                        userInfo.setNickName(manage.getNickName());
                        data.add(userInfo);

                    }
                    mDataList.addAll(data);
                    // A new adapter is created on every successful reply and shares mDataList by
                    // reference.
                    gvMembers.setAdapter(mAdapter = new GroupMembersAdapter(mActivity, mGroupId, mDataList));
                    // Master mode adds the trailing add and remove cells, and flag 1 makes the
                    // contact screen get is_need_show_add true.
                    mAdapter.setIsMaster(true);
                    mAdapter.setIsCanAddFriend(1);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }
    @OnClick(R.id.tv_cancel)
    void cacle(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 44 is this screen's refresh signal from the screens it started: the grid is
        // emptied, then init re-reads the intent and posts the request again.
        if(resultCode == 44){//删除/添加后刷新群好友
            mDataList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            init();
        }
    }

    /**
     * Grid adapter over the activity's admin list. In master mode the count is size + 2: the last
     * cell is remove and the one before it is add. Otherwise the count is size + 1, with a single
     * add cell last. For example, 3 admins in master mode give 5 cells: positions 0 to 2 are
     * members, 3 is add and 4 is remove.
     */
    public static class GroupMembersAdapter extends BaseAdapter {

        private boolean mIsMaster = false;
        private BaseActivity mContext;
        private List<BUserInfo> mDataList;
        private String mGroupId;
        /**
         * Only the value 1 turns on the add-friend option passed to the contact screen.
         */
        private int isCanAddFriend = 0;

        public GroupMembersAdapter(BaseActivity context, String groupId, List<BUserInfo> dataList) {
            mContext = context;
            mDataList = dataList;
            mGroupId = groupId;
        }
        /**
         * 是否可以添加好友
         * @param addFriend
         */
        public void setIsCanAddFriend(int addFriend){
            this.isCanAddFriend=addFriend;
        }

        public void setIsMaster(boolean isMaster) {
            mIsMaster = isMaster;
        }

        @Override
        public int getCount() {
            return mIsMaster ? mDataList.size() + 2 : mDataList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Always returns null; getView and the click handler read mDataList by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A cell is inflated only when there is no view to recycle, and its holder is kept in
            // the tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.itemgird_manage_member, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both visibilities are set on every call because a recycled view may last have shown
            // the other kind of cell.
            if (mIsMaster) {
                if (pos == getCount() - 1) {

                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.del_img);
                } else if (pos == getCount() - 2) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.add_img);
                } else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            } else {
                if (pos == getCount() - 1) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.add_img);
                } else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            }

            // Only positions before the trailing cells map to mDataList, so the add and remove
            // cells never index past the list.
            if (mIsMaster) {
                if (pos < getCount() - 2) {
                    BUserInfo userInfo = mDataList.get(pos);

                    BBitmapUtils.displayGroupAvatar(mContext, userInfo.getHeadPortrait(), holder.rivAvatar);
                    // Display name precedence is note name, then in-group nickname, then nickname;
                    // a null or empty value falls through to the next one.
                    String name = !TextUtils.isEmpty(userInfo.getNoteName()) ? userInfo.getNoteName() : !TextUtils.isEmpty(userInfo.getNickNameInGroup()) ? userInfo.getNickNameInGroup() : userInfo.getNickName();
                    holder.tvNickname.setText(name);
                    // A master gets the 群主 badge even if also an admin; members with neither role
                    // get INVISIBLE, which keeps the badge's space so the cells stay aligned.
                    if (1 == userInfo.getAmIMaster() || 1 == userInfo.getIsAdmin()) {
                        holder.flag.setVisibility(View.VISIBLE);
                        if (userInfo.getAmIMaster() == 1) {
                            holder.flag.setText("群主");
                            holder.flag.setBackgroundResource(R.drawable.bg_leader);
                        } else if (userInfo.getIsAdmin() == 1) {
                            holder.flag.setText("管理员");
                            holder.flag.setBackgroundResource(R.drawable.bg_manage);
                        }
                    } else {
                        holder.flag.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (pos < getCount() - 1) {

                    BUserInfo userInfo = mDataList.get(pos);

                    BBitmapUtils.displayGroupAvatar(mContext, userInfo.getHeadPortrait(), holder.rivAvatar);
                    String name = !TextUtils.isEmpty(userInfo.getNoteName()) ? userInfo.getNoteName() : !TextUtils.isEmpty(userInfo.getNickNameInGroup()) ? userInfo.getNickNameInGroup() : userInfo.getNickName();
                    holder.tvNickname.setText(name);
                    if (1 == userInfo.getAmIMaster() || 1 == userInfo.getIsAdmin()) {
                        holder.flag.setVisibility(View.VISIBLE);
                        if (userInfo.getAmIMaster() == 1) {
                            holder.flag.setText("群主");
                            holder.flag.setBackgroundResource(R.drawable.bg_leader);
                        } else if (userInfo.getIsAdmin() == 1) {
                            holder.flag.setText("管理员");
                            holder.flag.setBackgroundResource(R.drawable.bg_manage);
                        }
                    } else {
                        holder.flag.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // A new listener is set on every bind so that a recycled view responds with its
            // current pos.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remove cell: each current admin is wrapped as selectable and unselected,
                    // then sent with type "2" and the group id.
                    if (mIsMaster && pos == getCount() - 1) {//管理员减号操作
                        //取到传过来的列表（好友列表）
                        list = (ArrayList<BSortModelUser>) mContext.getIntent().getSerializableExtra(FRIENDS_LIST);
                        List<BUserInfo>userInfoList = new ArrayList<>();
                        for (BSortModelUser user : list) {
                            userInfoList.add(user.getUserInfo());
                        }
                        ArrayList<BSortSelectFriend> memberList = new ArrayList<>();
                        for (BUserInfo member : mDataList) {
                            BSortSelectFriend select = new BSortSelectFriend();
                            select.setCanSelect(true);
                            select.setSelected(false);
                            select.setUserInfo(member);
                            memberList.add(select);
                        }
                        Intent intent = new Intent(mContext, BSelectManageActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("id", mGroupId);
                        intent.putExtra(FRIENDS_LIST, memberList);
                        mContext.startActivityForResult(intent, 1);
                    }else if ((mIsMaster && pos == getCount() - 2) || (!mIsMaster && pos == getCount() - 1)) {//管理员加号操作
                        //取到传过来的列表（好友列表）
                        list = (ArrayList<BSortModelUser>) mContext.getIntent().getSerializableExtra(FRIENDS_LIST);
                        List<BUserInfo>userInfoList = new ArrayList<>();
                        for (BSortModelUser user : list) {
                            userInfoList.add(user.getUserInfo());
                        }

                        // Every friend is offered, but friends who are already admins come
                        // preselected and locked. For example, friends A, B and C with admin B
                        // give B as selected and not selectable.
                        ArrayList<BSortSelectFriend>friendList = new ArrayList<>();
                        for (BUserInfo userInfo :userInfoList){
                            BSortSelectFriend selectFriend = new BSortSelectFriend();
                            for (BUserInfo member : mDataList) {
                                // Compares by user id, so each friend's id must be non-null.
                                if (userInfo.getUserId().equals(member.getUserId())) {
                                    selectFriend.setCanSelect(false);
                                    selectFriend.setSelected(true);
                                    break;
                                }
                            }
                            selectFriend.setUserInfo(userInfo);
                            friendList.add(selectFriend);
                        }

                        Intent intent = new Intent(mContext, BSelectManageActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("id", mGroupId);
                        intent.putExtra(FRIENDS_LIST, friendList);
                        mContext.startActivityForResult(intent, 1);
                    }else if ((mIsMaster && pos < getCount() - 2) || (!mIsMaster && pos < getCount() - 1)) {
                        Intent intent = new Intent(mContext, BContactInfoActivity.class);
                        final BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                        BUserInfo userInfo = mDataList.get(pos);
                        userInfoBrief.setUserId(userInfo.getUserId());
                        userInfoBrief.setShowName(!TextUtils.isEmpty(userInfo.getNoteName()) ? userInfo.getNoteName() : !TextUtils.isEmpty(userInfo.getNickNameInGroup()) ? userInfo.getNickNameInGroup() : userInfo.getNickName());
                        userInfoBrief.setGroupId(mGroupId);
                        userInfoBrief.setHeadPortrait(userInfo.getHeadPortrait());
                        userInfoBrief.setInviteUser(userInfo.getInviteUser());
                        userInfoBrief.setInviteUserId(userInfo.getInviteUserId());
                        intent.putExtra("user_info_brief", userInfoBrief);
                        intent.putExtra("is_need_show_add" ,isCanAddFriend==1?true:false);
                        mContext.startActivityForResult(intent, 1);
                    }
                }
            });
            return convertView;
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor, which uses the ViewHolder
         * binder for this class.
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
