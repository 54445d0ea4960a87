/*
 * Shows the user's friend requests, which are loaded through the data manager into mDataList and
 * drawn by NewFriendAdapter. The activity and the adapter share that list instance, so a reload
 * only has to refill it and notify the adapter. Each row shows the avatar, a name and an optional
 * message, plus either reject and accept controls or a status label, chosen by the making status
 * and the sender flag. Rejecting posts to the server and reloads on success. Accepting and opening
 * the contact page start activities with request code 1, and any RESULT_OK that comes back
 * triggers a reload.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BRequestMakeFriend;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultNewFriend;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddFriendNewFriendListActivity extends BaseActivity {

    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.lv_data)
    ListView lvData;

    private NewFriendAdapter mAdapter;
    /**
     * The adapter holds this same list instance. The list is refilled in place and never
     * reassigned, so the adapter always sees the current data.
     */
    private List<BResultNewFriend.NewFriendItem> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_new_friend_list);
        // Binding has to happen before init, which reads lvData.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The adapter is built once here, and its constructor also creates the shared loading
        // dialog used by reject requests.
        mAdapter = new NewFriendAdapter(this, mDataList);
        lvData.setAdapter(mAdapter);

        setNewFriendListView();
    }

    public void setNewFriendListView() {
        // Called on create, after a successful reject, and on any RESULT_OK result. Each call
        // replaces the whole list rather than merging into it.
        BDataManager.getInstance().getNewFriendList(this, true,
                new BDataManager.OnGetInfoCallBack<List<BResultNewFriend.NewFriendItem>>() {
                    @Override
                    public void onResponse(List<BResultNewFriend.NewFriendItem> newFriendItemList) {
                        // Clearing and refilling, instead of assigning the new list, keeps the
                        // reference the adapter was given valid.
                        mDataList.clear();
                        mDataList.addAll(newFriendItemList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // On error the previous rows stay on screen unchanged.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @OnClick({R.id.llyt_back, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_add_friend:
                // This uses startActivity, not startActivityForResult, so returning from the
                // add-friend screen does not trigger the reload in onActivityResult.
                Intent addFriend = new Intent(this, AddFriendMainActivity.class);
                startActivity(addFriend);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Both the accept screen and the contact screen use code
        // 1, and either one reporting RESULT_OK refreshes the list.
        if (resultCode == Activity.RESULT_OK) {
            setNewFriendListView();
        }
    }

    public static class NewFriendAdapter extends BaseAdapter {
        private AddFriendNewFriendListActivity mActivity;
        private List<BResultNewFriend.NewFriendItem> mDataList;
        /**
         * A single dialog serves every row. It is shown for a reject request and dismissed when
         * that request finishes.
         */
        private MaterialDialog mDlgSubmit;

        public NewFriendAdapter(AddFriendNewFriendListActivity mActivity, List<BResultNewFriend.NewFriendItem> mDataList) {
            this.mActivity = mActivity;
            this.mDataList = mDataList;
            mDlgSubmit = BCustomDialog.loading(mActivity, "处理中...");
        }

        @Override
        public int getCount() {
            // The row count comes straight from the shared list, so it changes as soon as
            // setNewFriendListView refills it and calls notifyDataSetChanged.
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row layout is inflated only when the list has no recycled view to reuse. The
            // holder is stored in the view's tag so reuse skips the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_new_friend, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BResultNewFriend.NewFriendItem item = mDataList.get(position);
            BBitmapUtils.displayAvatar(mActivity, item.getFriendInfo().getHeadPortrait(), holder.rivAvatar);

            // The note name wins unless it is empty. For example, a note name of "" and a nickname
            // of "abc" shows "abc".
            String name = "";
            if (TextUtils.isEmpty(item.getFriendInfo().getNoteName())) {
                name = item.getFriendInfo().getNickName();
            } else {
                name = item.getFriendInfo().getNoteName();
            }
            holder.tvName.setText(name);

            String msg = item.getMessage();
            // Both branches set visibility because a recycled row may still carry the message
            // state of the item it showed before.
            if (TextUtils.isEmpty(msg)) {
                holder.tvMsg.setVisibility(View.GONE);
            } else {
                holder.tvMsg.setVisibility(View.VISIBLE);
                holder.tvMsg.setText(msg);
            }

            int makingStatus = item.getMakingStatus();

            // Every case sets all three controls for the same recycling reason. A status outside 0
            // to 5 matches no case and leaves whatever the reused view showed last, or the layout
            // defaults for a freshly inflated row.
            switch (makingStatus) {
                case 0:   // 未处理
                    // Reject and accept appear only for an unhandled request with sender flag 0.
                    // With any other flag value the row shows the waiting label instead.
                    if (item.getIsSender() == 0) {  // 加好友，对方
                        holder.tvReject.setVisibility(View.VISIBLE);
                        holder.tvAccept.setVisibility(View.VISIBLE);
                        holder.tvAlert.setVisibility(View.INVISIBLE);
                    } else {  // 加好友，自己
                        // INVISIBLE rather than GONE keeps the buttons' space, so the row layout
                        // does not shift between statuses.
                        holder.tvReject.setVisibility(View.INVISIBLE);
                        holder.tvAccept.setVisibility(View.INVISIBLE);
                        holder.tvAlert.setVisibility(View.VISIBLE);
                        holder.tvAlert.setText("等待验证");
                    }
                    break;
                case 1:   // 已添加
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    holder.tvAlert.setText("已添加");
                    break;
                case 2:  // 已拒绝
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    if (item.getIsSender() == 0) {  // 加好友，对方
                        holder.tvAlert.setText("你已拒绝");
                    } else {  // 加好友，自己
                        holder.tvAlert.setText("对方已拒绝");
                    }
                    break;
                case 3:    // 已过期
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    holder.tvAlert.setText("已过期");
                    break;
                case 4:   // 已删除
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    holder.tvAlert.setText("已删除");
                    break;
                case 5:    // 已拉黑
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    if (item.getIsSender() == 0) {  // 加好友，对方
                        holder.tvAlert.setText("已拉黑");
                    } else {  // 加好友，自己
                        holder.tvAlert.setText("已被拉黑");
                    }
                    break;
            }

            // Listeners are reattached on every getView so they capture the item now at this
            // position, not the item the recycled view held before.
            holder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rejectFriend(mActivity, item.getMsgId());
                }
            });

            holder.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request's msg_id goes to the accept screen, and request code 1 makes a
                    // RESULT_OK from it reload the list.
                    Intent accept = new Intent(mActivity, AddFriendAccceptActivity.class);
                    accept.putExtra("msg_id", item.getMsgId());
                    mActivity.startActivityForResult(accept, 1);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent contactInfo = new Intent(mActivity, BContactInfoActivity.class);
                    BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                    userInfoBrief.setUserId(item.getFriendInfo().getUserId());
                    userInfoBrief.setShowName(TextUtils.isEmpty(item.getFriendInfo().getNoteName()) ?
                            item.getFriendInfo().getNickName() : item.getFriendInfo().getNoteName());
                    userInfoBrief.setHeadPortrait(item.getFriendInfo().getHeadPortrait());
                    contactInfo.putExtra("user_info_brief", userInfoBrief);

                    // The status is read again at click time from the item captured for this row.
                    int makingStatus = item.getMakingStatus();

                    switch (makingStatus) {
                        case 0:   // 未处理
                            // msg_id is attached only for an unhandled request with sender flag 0,
                            // the same case that shows the accept and reject buttons.
                            if (item.getIsSender() == 0) {  // 加好友，对方
                                contactInfo.putExtra("msg_id", item.getMsgId());
                            }
                            mActivity.startActivityForResult(contactInfo, 1);
                            break;
                        case 1:   // 已添加
                        case 2:  // 已拒绝
                        case 3:    // 已过期
                        case 5:    // 已拉黑
                            mActivity.startActivityForResult(contactInfo, 1);
                            break;
                        // A deleted entry opens nothing, and so does any status value outside 0 to
                        // 5.
                        case 4:   // 已删除
                            break;
                    }
                }
            });

            return convertView;
        }

        /**
         * The dialog is shown before the post, and the list is reloaded through activity once the
         * server accepts. At the only call site, activity and mActivity are the same object.
         */
        private void rejectFriend(final AddFriendNewFriendListActivity activity, String inviteId) {
            mDlgSubmit.show();
            BRequestMakeFriend request = new BRequestMakeFriend(mActivity);
            request.setInviteId(inviteId);
            BHttpUtils.postJson(BConsts.REFUSE_FRIEND_ADDRESS, request, new BHttpUtils.ResultCallback<BResultBase>() {
                @Override
                public void onError(Call call, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                }

                @Override
                public void onResponse(Call call, BResultBase response) {
                    // On success the whole list is fetched again rather than the one row being
                    // updated, so the row's new status comes from the server.
                    if (response.isSuccessful()) {
                        activity.setNewFriendListView();
                    } else {
                        BResultBase.handleError(mActivity, response);
                    }
                }

                @Override
                public void onFinish() {
                    // Dismissal is placed here rather than in onError or onResponse.
                    mDlgSubmit.dismiss();
                }
            });
        }

        /**
         * Looks up the row's child views once per inflated row so that getView can reuse them.
         */
        static class ViewHolder {
            @BindView(R.id.riv_avatar)
            RoundedImageView rivAvatar;
            @BindView(R.id.tv_letter)
            TextView tvLetter;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_msg)
            TextView tvMsg;
            @BindView(R.id.tv_reject)
            TextView tvReject;
            @BindView(R.id.tv_accept)
            TextView tvAccept;
            @BindView(R.id.tv_alert)
            TextView tvAlert;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
