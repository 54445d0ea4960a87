/*
 * Shows a group's members in a grid, followed by an invite tile and, for owners and admins, a
 * remove tile, and filters the grid by nickname as the user types. onCreate seeds the lists from
 * the members_list extra, then init builds the adapter and calls setGroupInfoView, whose callback
 * replaces the shown members and the search source, rebuilds the adapter and applies role flags.
 * Tapping the search box once installs a watcher: non-empty text filters mDataList1 into
 * mDataList, and empty text refetches. A RESULT_OK from any screen launched by the adapter
 * triggers another refetch.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.activity.account.BSelectFriendActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BGridViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupMemberDetailActivity extends BaseActivity {

    public static final String GROUP_ID = "group_id";
    public static final String MEMBERS_LIST = "members_list";
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.gv_members)
    BGridViewForScrollView gvMembers;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<BUserInfo> mDataList = new ArrayList<>();
    private List<BUserInfo> mDataList1 = new ArrayList<>();
    private List<BUserInfo> mDataList2 = new ArrayList<>();
    private List<BUserInfo> mDataList3 = new ArrayList<>();
    private GroupMembersAdapter mAdapter;
    private MaterialDialog mDlgSubmit;
    private String mGroupId;
    private BGroupInfo mBGroupInfo;
    private String groupHeadPortrait;
    private boolean mSearchWatcherAdded;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_detail);
        ButterKnife.bind(this);
        // mDataList becomes the adapter's backing list in init, so clearing and refilling it
        // changes what the grid shows.
        mDataList = (ArrayList<BUserInfo>) getIntent().getSerializableExtra("members_list");
        // mDataList1 is the unfiltered source that onfresh searches. setGroupInfoView replaces
        // it with the members from the group info.
        mDataList1 = new ArrayList<>((ArrayList<BUserInfo>) getIntent().getSerializableExtra("members_list"));
        mDataList3 = (ArrayList<BUserInfo>) getIntent().getSerializableExtra("members_list");
        init();

    }

    private void init() {
        mDlgSubmit = BCustomDialog.loading(this, "处理中...");
        mGroupId = getIntent().getStringExtra(GROUP_ID);
        // Until group info arrives, the adapter shows the intent's members with its default flags:
        // not master, and adding friends not allowed.
        gvMembers.setAdapter(mAdapter = new GroupMembersAdapter(mActivity, mGroupId, mDataList));
        // Passes true as the force-refresh flag; the callback then replaces the members shown and
        // sets the role flags.
        setGroupInfoView(true);
    }

    @OnClick({ R.id.edt_search })
    void freshlist() {
        // Without this guard, each tap on the search box would stack another watcher, and every
        // keystroke would run the filter several times.
        if (mSearchWatcherAdded) {
            return;
        }
        mSearchWatcherAdded = true;
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every change, including deleting back to empty, which takes onfresh's
                // refetch branch.
                onfresh(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据输入进行搜索
     * @param str 输入的字符
     */
    private void onfresh(String str) {
        Log.d("", ""+mDataList3);

        // Empty text restores the full list by fetching group info again rather than by copying
        // mDataList1 back.
        if(str.length()>0){

            mDataList2.clear();

            // This is a case-sensitive substring match on the nickname only, so note names and
            // in-group nicknames shown on tiles are not searched; for example, "an" keeps "Dan"
            // but not "Annie".
            for ( BUserInfo user:mDataList1) {
                if(user.getNickName().indexOf(str)!=-1){
                    mDataList2.add(user);
                }
            }

            // mDataList is the adapter's own list object, so refilling it in place and calling
            // notifyDataSetChanged shows the matches.
            mDataList.clear();
            mDataList.addAll(mDataList2);

            // Before the first group info arrives, this block is skipped and the adapter keeps its
            // current flags; the role mapping is the same one setGroupInfoView applies.
            if (mBGroupInfo != null) {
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
            }
            mAdapter.notifyDataSetChanged();
        }else {
            setGroupInfoView(true);
        }
    }

    /**
     * Fetches group info through BDataManager. The response updates the title with the member
     * count, replaces the shown members and the search source, and rebuilds the adapter with role
     * flags. onError does nothing, so the previous grid stays on screen.
     */
    private void setGroupInfoView(boolean isForceRefresh) {

        BDataManager.getInstance().getGroupInfo(mActivity, mGroupId, isForceRefresh, new BDataManager.OnGetInfoCallBack<BGroupInfo>() {
            @Override
            public void onResponse(BGroupInfo info) {
                mBGroupInfo = info;
                tvTitle.setText("聊天信息(" + mBGroupInfo.getMemberQuantity() + ")");
                mDataList.clear();
                mDataList.addAll(mBGroupInfo.getMembers());
                // A separate copy, so that filtering mDataList later never shrinks the search
                // source.
                mDataList1 = new ArrayList<>(mBGroupInfo.getMembers());
                // A new adapter starts with every flag false, so setting the flags below fully
                // defines the role, with no admin flag left over from before.
                gvMembers.setAdapter(mAdapter = new GroupMembersAdapter(mActivity, mGroupId, mDataList));

                // Owner: master flag set and adding allowed. Admin: master and admin flags set and
                // adding allowed. Anyone else: not master, and adding follows the group's
                // isAddFriend value.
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

                mAdapter.notifyDataSetChanged();
                groupHeadPortrait = info.getGroupHeadPortrait();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @OnClick({ R.id.llyt_back})
    public void onViewClicked(View view) {
        // Only the back row is routed here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so an OK result from the remove picker, the invite picker or
        // the contact screen (all started with code 1) refetches the group.
        if (resultCode == RESULT_OK) {
            setGroupInfoView(true);
        }
    }

    /**
     * The grid adapter reads the list it was given, which it shares with the activity. Positions
     * after the members are action tiles. With the master flag set, the second-to-last tile is
     * invite and the last is remove; without it, the last tile is invite.
     */
    public static class GroupMembersAdapter extends BaseAdapter {
        private BaseActivity mContext;
        private List<BUserInfo> mDataList;
        private String mGroupId;
        private boolean mIsMaster = false;
        private boolean mIsAdmin = false;
        /**
         * The value 1 lets a plain member open another member's profile; any other value shows the
         * "no adding friends" alert instead.
         */
        private int isCanAddFriend = 0;

        public GroupMembersAdapter(BaseActivity context, String groupId, List<BUserInfo> dataList) {
            mContext = context;
            mDataList = dataList;
            mGroupId = groupId;
        }

        public void setIsCanAddFriend(int is) {
            isCanAddFriend = is;
        }

        public void setIsMaster(boolean isMaster) {
            mIsMaster = isMaster;
        }

        public void setIsAdmin(boolean isAdmin) {
            mIsAdmin = isAdmin;
        }

        @Override
        public int getCount() {
            // For example, 5 members with the master flag give 7 cells (position 5 is invite, 6 is
            // remove); without the flag they give 6 cells, with position 5 as invite.
            return mIsMaster ? mDataList.size() + 2 : mDataList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled views bring their holder back through the tag, so the tile visibilities are
            // set again on every call.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.itemgird_group_member, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // 隐藏占位的view
            if (mIsMaster) {
                // The remove and invite tiles set the same visibilities here; they differ only in
                // the click handler below.
                if (pos == getCount() - 1) {
                    // 显示移除
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setVisibility(View.GONE);

                } else if (pos == getCount() - 2) {
                    // 显示邀请
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setVisibility(View.GONE);
                } else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            } else {
                // 不是群主 长度要减掉1
                if (pos == getCount() - 1) { // 显示邀请
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setVisibility(View.GONE);
                } else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            }


            // 数据
            if (mIsMaster && pos < getCount() - 2 || !mIsMaster && pos < getCount() - 1) {
                final BUserInfo data = mDataList.get(pos);
                // 图片
                BBitmapUtils.displayGroupAvatar(mContext, data.getHeadPortrait(), holder.rivAvatar);
                // 昵称
                String show_name = "";
                if (!TextUtils.isEmpty(data.getNoteName())) {
                    show_name = data.getNoteName();
                } else if (!TextUtils.isEmpty(data.getNickNameInGroup())) {
                    show_name = data.getNickNameInGroup();
                } else {
                    show_name = data.getNickName();
                }
                holder.tvNickname.setText(show_name);
                // 群主或管理员
                if (data.getAmIMaster() == 1 || data.getIsAdmin() == 1) {
                    holder.flag.setVisibility(View.VISIBLE);
                    if (data.getAmIMaster() == 1) {
                        holder.flag.setText("群主");
                        holder.flag.setBackgroundResource(R.drawable.bg_leader);
                    } else if (data.getIsAdmin() == 1) {
                        holder.flag.setText("管理员");
                        holder.flag.setBackgroundResource(R.drawable.bg_manage);
                    }
                } else {
                    holder.flag.setVisibility(View.INVISIBLE);
                }
            }

            // A new listener is set on every bind because it captures pos; this replaces the
            // listener left on a recycled view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Candidates come from the current mDataList, which may be a search-filtered
                    // subset of the members.
                    if (mIsMaster && pos == getCount() - 1) {
                        // 移除
                        List<BSortSelectFriend> dataList = new ArrayList<>();
                        String myUserId = BDataManager.getInstance().getUserId(mContext);
                        for (BUserInfo user : mDataList) {
                            BSortSelectFriend friend = new BSortSelectFriend();
                            // Your own entry is marked unselectable; it is still added if the role
                            // checks below let it through.
                            if (myUserId.equals(user.getUserId())) {
                                friend.setCanSelect(false);
                                friend.setSelected(false);
                            }

                            // An admin is offered only members whose isAdmin is 0, which leaves
                            // out themselves and other admins; an owner is offered every listed
                            // member.
                            if (mIsMaster) {
                               if(mIsAdmin){
                                  if(user.getIsAdmin() == 0){
                                      friend.setUserInfo(user);
                                      dataList.add(friend);
                                  }
                               }else {
                                   friend.setUserInfo(user);
                                   dataList.add(friend);
                               }
                            } else {
                                if (mIsAdmin) {
                                    if (user.getIsAdmin() == 0) { // 普通人
                                        friend.setUserInfo(user);
                                        dataList.add(friend);
                                    }
                                }
                            }

                        }

                        Intent intent = new Intent(mContext, BSelectFriendActivity.class);
                        // Both the remove flow (type 2) and the invite flow (type 3) open the same
                        // picker with the group id and the candidate list under request code 1.
                        intent.putExtra("type", 2);
                        intent.putExtra("id", mGroupId);
                        intent.putExtra("friends_list", (Serializable) dataList);
                        mContext.startActivityForResult(intent, 1);
                    } else if (mIsMaster && pos == getCount() - 2 || !mIsMaster && pos == getCount() - 1) {
                        // 邀请

                        List<BUserInfo> friendList = BDataManager.getInstance().getFriendList(mContext, false, null, true);
                        List<BSortSelectFriend> dataList = new ArrayList<>();
                        for (BUserInfo user : friendList) {
                            BSortSelectFriend friend = new BSortSelectFriend();
                            for (BUserInfo groupUser : mDataList) {
                                if (user.getUserId().equals(groupUser.getUserId())) {
                                    friend.setCanSelect(false);
                                    friend.setSelected(true);
                                    // The first match settles the flags, so the rest of the member
                                    // list is skipped.
                                    break;
                                }
                            }
                            friend.setUserInfo(user);


                            dataList.add(friend);
                        }

                        Intent intent = new Intent(mContext, BSelectFriendActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("id", mGroupId);
                        intent.putExtra("friends_list", (Serializable) dataList);
                        mContext.startActivityForResult(intent, 1);
                    } else if (mIsMaster && pos < getCount() - 2 || !mIsMaster && pos < getCount() - 1) {

                        // A member tile opens the contact screen with a brief built from the
                        // member, using the same name precedence as the tile.
                        Intent intent = new Intent(mContext, BContactInfoActivity.class);
                        BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                        BUserInfo userInfo = mDataList.get(pos);
                        userInfoBrief.setUserId(userInfo.getUserId());
                        String tempStr = "";
                        if (!TextUtils.isEmpty(userInfo.getNoteName())) {
                            tempStr = userInfo.getNoteName();
                        } else if (!TextUtils.isEmpty(userInfo.getNickNameInGroup())) {
                            tempStr = userInfo.getNickNameInGroup();
                        } else {
                            tempStr = userInfo.getNickName();
                        }
                        userInfoBrief.setShowName(tempStr);
                        userInfoBrief.setGroupId(mGroupId);
                        userInfoBrief.setHeadPortrait(userInfo.getHeadPortrait());
                        userInfoBrief.setInviteUser(userInfo.getInviteUser());
                        userInfoBrief.setInviteUserId(userInfo.getInviteUserId());
                        // The isMaster extra is "1" only for the owner, where the admin flag is
                        // unset; admins and plain members both send "0".
                        if (mIsMaster) {
                            if (mIsAdmin) {
                                intent.putExtra("isMaster", "0");
                            } else {
                                intent.putExtra("isMaster", "1");
                            }
                        } else {
                            // 普通人
                            intent.putExtra("isMaster", "0");
                        }
                        intent.putExtra("user_info_brief", userInfoBrief);

                        // Owners and admins can always open the profile. Plain members can open it
                        // only when isCanAddFriend is 1; otherwise an alert shows and nothing is
                        // launched.
                        if (isCanAddFriend == 1 || mIsMaster || mIsAdmin) {
                            intent.putExtra("is_need_show_add", true);
                            mContext.startActivityForResult(intent, 1);
                        } else {
                            BCustomDialog.alert(mContext, "群主或管理员已启用\"禁止群成员相互添加好友\"，群成员不能添加好友。", "确定", null).show();
                        }


                    }

                }
            });


            return view;
        }

        /**
         * Binds the tile's child views once per inflated view through ButterKnife; getView keeps
         * the holder in the view's tag for reuse.
         */
        static class ViewHolder {
            @BindView(R.id.riv_avatar)
            RoundedImageView rivAvatar;
            @BindView(R.id.tv_nickname)
            TextView tvNickname;
            @BindView(R.id.flag)
            TextView flag;
            @BindView(R.id.iv_option)
            ImageView ivOption;
            @BindView(R.id.llyt_member)
            LinearLayout llytMember;
            @BindView(R.id.flyt_add_delete)
            FrameLayout flytAddDelete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
