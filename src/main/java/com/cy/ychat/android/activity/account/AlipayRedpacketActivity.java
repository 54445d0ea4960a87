/*
 * Shows the user's saved collection items in a list; each row has an avatar, an id line, a time
 * and the saved image. onCreate binds views, and init reads whether the screen was opened from a
 * chat and attaches the adapter. loadData then fetches the items from the server and swaps them
 * into the shared list. The adapter holds the same list object as the activity, so clearing and
 * refilling it, then calling notifyDataSetChanged, is enough to redraw. Tapping a row opens
 * BCollectionDetailActivity with the image URL and, when opened from a chat, that chat's
 * conversation type and target id.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BCollectionItem;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultCollectionList;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AlipayRedpacketActivity extends BaseActivity {

    LinearLayout llyt_back;
    ListView lv_my_collections;
    private CollectionListAdapter mAdapter;
    /**
     * Shared by reference with the adapter; it must be changed in place and never reassigned, or
     * the adapter keeps showing the old list.
     */
    private List<BCollectionItem> mDataList = new ArrayList<>();

    /**
     * Read from the isFromChat extra; only when it is true are conversationType and targetId
     * filled from the intent, and otherwise they stay null.
     */
    private boolean isFromChat = false;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_redpacket);
        ButterKnife.bind(this);
        init();
        // Runs after init, so the adapter exists before any response can arrive.
        loadData();
    }

    private void init() {
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        if (isFromChat) {
            conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
            targetId = getIntent().getStringExtra("targetId");
        }
        mAdapter = new CollectionListAdapter(mActivity, mDataList);
        lv_my_collections.setAdapter(mAdapter);
    }

    private void loadData() {
        BHttpUtils.get(mActivity, BConsts.GET_MY_COLLECTION_ADDRESS, new BHttpUtils.ResultCallback<BResultCollectionList>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                // On a network failure the screen closes instead of showing an empty list, and an
                // unsuccessful reply below does the same.
                finish();
            }

            @Override
            public void onResponse(Call call, BResultCollectionList response) {
                if (response.isSuccessful()) {
                    // A reload replaces the rows rather than appending, so repeated loads do not
                    // duplicate items.
                    mDataList.clear();
                    mDataList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    BResultBase.handleError(mActivity, response);
                    finish();
                }
            }

            // Nothing to undo here, since no progress dialog is shown for this request.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * A non-static inner class, so row clicks can read the activity's isFromChat, targetId and
     * conversationType.
     */
    public class CollectionListAdapter extends BaseAdapter {
        private List<BCollectionItem> mDataList;
        private Activity mActivity;

        public CollectionListAdapter(Activity activity, List<BCollectionItem> list) {
            mActivity = activity;
            mDataList = list;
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
            // View recycling: a new row inflates the layout and stores its holder in the tag, and
            // a recycled row reuses that holder, so view lookup happens once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_collection, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final BCollectionItem item = mDataList.get(position);
            holder.tv_nickname.setText(item.getFromUserId());
            // createTime is a string parsed with Long.valueOf; a non-numeric value throws
            // NumberFormatException here.
            holder.tv_timestamp.setText(BDateUtils.getTimeShowString(Long.valueOf(item.getCreateTime()), false));
            // Loading into the same ImageView replaces any Glide request left from the item the
            // recycled row showed before.
            Glide.with(mActivity)
                    .load(item.getFromUserHeadPortrait())
                    .into(holder.riv_avatar);
            Glide.with(mActivity)
                    .load(item.getImage())
                    .into(holder.iv_collection);
            // The listener is replaced on every bind, so a recycled row opens its current item;
            // item is final so the listener can capture it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a launch from a chat passes targetId and conversationType on; otherwise
                    // the detail screen gets isFromChat false and the image URL alone.
                    if (isFromChat) {
                        mActivity.startActivity(new Intent(mActivity, BCollectionDetailActivity.class)
                                .putExtra("imgUrl", item.getImage())
                                .putExtra("isFromChat", isFromChat)
                                .putExtra("targetId", targetId)
                                .putExtra("conversationType", conversationType));
                    } else {
                        mActivity.startActivity(new Intent(mActivity, BCollectionDetailActivity.class)
                                .putExtra("imgUrl", item.getImage())
                                .putExtra("isFromChat", isFromChat));
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.riv_avatar)
            RoundedImageView riv_avatar;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_timestamp)
            TextView tv_timestamp;
            @BindView(R.id.iv_collection)
            ImageView iv_collection;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * The binder routes only the back layout to this handler.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
        }
    }
}
