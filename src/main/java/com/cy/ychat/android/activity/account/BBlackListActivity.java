/*
 * Shows the user's blacklist. On creation it binds views, shows a loading dialog and fetches the
 * list over HTTP, copying the users into mDataList, which is the same list the adapter reads. A
 * failed request or an unsuccessful result shows an error and closes the screen. Tapping a row
 * opens the contact page for a result, and any RESULT_OK that comes back fetches the list again.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultBlackList;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BBlackListActivity extends BaseActivity {

    LinearLayout llytBack;
    ListView lvData;

    private MaterialDialog mDlgLoading;
    /**
     * This single list instance is shared with the adapter. It is only cleared and refilled, never
     * replaced, so notifyDataSetChanged sees the new contents.
     */
    private List<BUserInfo> mDataList = new ArrayList<>();
    private BlackAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        // Binding must happen before init, which uses lvData.
        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mDlgLoading = BCustomDialog.loading(this);
        // The adapter receives the list reference, not a copy, so later changes to mDataList show
        // up after a notify.
        lvData.setAdapter(mAdapter = new BlackAdapter(this, mDataList));

        mDlgLoading.show();
        getBlackList();
    }

    /**
     * 获取黑名单列表
     */
    private void getBlackList() {
        BHttpUtils.get(mActivity, BConsts.GET_BLACK_LIST_ADDRESS,
            new BHttpUtils.ResultCallback<BResultBlackList>() {
                @Override
                public void onError(Call call, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                    // The screen closes when the request fails, so the user never sees an empty
                    // list that merely failed to load.
                    finish();
                }

                @Override
                public void onResponse(Call call, BResultBlackList resultBase) {
                    if (resultBase.isSuccessful()) {
                        // Clearing first makes a re-fetch replace the rows instead of adding
                        // duplicates. If blackUsers is null, the list stays empty and shows no
                        // rows.
                        mDataList.clear();
                        List<BUserInfo> blackUsers = resultBase.getData().getBlackUsers();
                        if (blackUsers != null) {
                            mDataList.addAll(blackUsers);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        BResultBase.handleError(mActivity, resultBase);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    // The loading dialog is hidden here rather than in each result branch.
                    mDlgLoading.dismiss();
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen started for a result that returns
        // RESULT_OK triggers a reload. That reload does not show the loading dialog again.
        if (resultCode == RESULT_OK) {
            getBlackList();
        }
    }

    /**
     * Target of the back row's click binding, which closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * A static nested adapter that holds the activity and the shared list passed in, and builds
     * each row from the list by position.
     */
    public static class BlackAdapter extends BaseAdapter {

        private Activity mActivity;
        private List<BUserInfo> mDataList;

        public BlackAdapter(Activity activity, List<BUserInfo> dataList) {
            mActivity = activity;
            mDataList = dataList;
        }

        @Override
        public int getCount() {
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
            // Rows are recycled: a new row is inflated only when no old view is offered, and its
            // holder is stored as the tag so later calls can reuse it.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_contacts, parent, false);
                holder = new ViewHolder(convertView);
                // The letter header is hidden once, when the row is inflated. Every row takes this
                // path, so a recycled row keeps the header hidden.
                holder.tvLetter.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BUserInfo item = mDataList.get(position);
            // A note name wins over the nickname whenever it is non-null. For example, note "Bob"
            // with nickname "bobby" shows "Bob". An empty note name still wins, because only null
            // is checked.
            final String showName = item.getNoteName() == null ? item.getNickName() : item.getNoteName();

            holder.tvName.setText(showName);
            BBitmapUtils.displayAvatar(mActivity, item.getHeadPortrait(), holder.rivAvatar);

            // The listener is replaced on every call so that it captures the item currently shown
            // in the recycled row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BContactInfoActivity.class);
                    BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                    userInfoBrief.setUserId(item.getUserId());
                    userInfoBrief.setShowName(showName);
                    userInfoBrief.setHeadPortrait(item.getHeadPortrait());
                    intent.putExtra("user_info_brief", userInfoBrief);
                    // Request code 1 goes through the activity passed to the adapter, so the
                    // result comes back to that activity's onActivityResult.
                    mActivity.startActivityForResult(intent, 1);
                }
            });
            return convertView;
        }

        static class ViewHolder {
            TextView tvLetter;
            RoundedImageView rivAvatar;
            TextView tvName;

            ViewHolder(View view) {
                // Fills the three fields through the matching ViewHolder binder, which looks them
                // up inside the row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
