/*
 * Lists the user's collected images from the server, lets a row be swiped open to delete it, and
 * opens a detail screen when a row is tapped. onCreate binds the views, then init builds the
 * adapter over the activity's own mDataList, then loadData fills that list. The adapter and the
 * activity share the same list object, so a change made on either side shows after
 * notifyDataSetChanged. When started with isFromChat, the chat target is kept and passed to the
 * detail screen, which is started for a result; an OK result with data is handed back to this
 * activity's caller and the screen closes.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BCollectionItem;
import com.cy.ychat.android.pojo.BRequestDelCollectImage;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultCollectionList;
import com.cy.ychat.android.pojo.BResultDelCollection;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BMyCollectionsActivity extends BaseActivity {
    @BindView(R.id.llyt_back)
    LinearLayout llyt_back;
    @BindView(R.id.lv_my_collections)
    ListView lv_my_collections;
    @BindView(R.id.ll_nolist)
    LinearLayout ll_nolist;

    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never replaced, so
     * the adapter keeps seeing it.
     */
    private List<BCollectionItem> mDataList = new ArrayList<>();

    private CollectionListAdapter mAdapter;

    /**
     * Set from the starting intent; the two fields below are read from the intent only when this
     * is true and stay null otherwise.
     */
    private boolean isFromChat = false;
    private String targetId;
    private Conversation.ConversationType conversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_collections);

        // Binding must come before init, which uses lv_my_collections, and before loadData, whose
        // callback touches ll_nolist.
        ButterKnife.bind(this);
        init();
        loadData();
    }

    private void init() {
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        if (isFromChat) {
            conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
            targetId = getIntent().getStringExtra("targetId");
        }
        // The adapter receives mDataList itself, not a copy, so the updates made in loadData reach
        // it.
        mAdapter = new CollectionListAdapter(mActivity, mDataList);
        // Each row's delete button reports its position, and that position becomes a server delete
        // request.
        mAdapter.setOnDelListener(new onSwipeListener() {
            @Override
            public void onDel(int position) {
                deleteCollectionImage(position);
            }
        });
        lv_my_collections.setAdapter(mAdapter);
    }

    /**
     * Deletes on the server first and removes the row locally only after a successful response, so
     * a failed request leaves the list unchanged. position must be a valid index in mDataList when
     * this is called.
     */
    private void deleteCollectionImage(int position) {
        BRequestDelCollectImage requestParams = new BRequestDelCollectImage(this);
        // The item is captured now because the list may change before the response arrives, for
        // example when a reload clears and refills it.
        final BCollectionItem item = mDataList.get(position);
        requestParams.setMsgId(item.getMsgId());
        BHttpUtils.postJson(BConsts.DELETE_COLLECTION_IMAGE, requestParams, new BHttpUtils.ResultCallback<BResultDelCollection>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(BMyCollectionsActivity.this, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultDelCollection response) {
                if (response.isSuccessful()) {
                    // The row's current index is looked up again instead of reusing position; when
                    // indexOf finds no match nothing is removed, though the success toast still
                    // shows.
                    int index = mDataList.indexOf(item);
                    if (index >= 0) {
                        mAdapter.notifyItemRemoved(index);
                    }
                    BToastUtils.showShort(BMyCollectionsActivity.this, "删除收藏成功");
                } else {
                    BResultBase.handleError(BMyCollectionsActivity.this, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the whole collection list; a request error or an unsuccessful result closes the
     * screen.
     */
    private void loadData() {
        BHttpUtils.get(mActivity, BConsts.GET_MY_COLLECTION_ADDRESS, new BHttpUtils.ResultCallback<BResultCollectionList>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                finish();
            }

            @Override
            public void onResponse(Call call, BResultCollectionList response) {
                if (response.isSuccessful()) {
                    // Clearing and refilling keeps the same list object that the adapter holds.
                    // The empty-state layout is shown when the server returns zero items and
                    // hidden otherwise.
                    mDataList.clear();
                    if (response.getData().size() > 0) {
                        ll_nolist.setVisibility(View.GONE);
                    } else {
                        ll_nolist.setVisibility(View.VISIBLE);
                    }
                    mDataList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    BResultBase.handleError(mActivity, response);
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Adapter over the list passed in; as an inner class it reads the activity's isFromChat,
     * targetId and conversationType when a row is tapped.
     */
    public class CollectionListAdapter extends BaseAdapter {
        private Activity mActivity;
        private onSwipeListener mOnSwipeListener;
        private List<BCollectionItem> mDataList;

        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        public void setOnDelListener(onSwipeListener onSwipeListener) {
            this.mOnSwipeListener = onSwipeListener;
        }

        public CollectionListAdapter(Activity mActivity, List<BCollectionItem> mDataList) {
            this.mActivity = mActivity;
            this.mDataList = mDataList;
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

        /**
         * Removes the entry at position from the shared list, then redraws every row; position
         * must lie in 0..size-1.
         */
        public void notifyItemRemoved(int position) {
            mDataList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            CollectionListAdapter.ViewHolder holder;
            // Row views are recycled: a new row is inflated and its holder stored as the tag only
            // when no view is passed in; otherwise the holder is read back from the tag.
            if (contentView == null) {
                contentView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_collection, parent, false);
                holder = new CollectionListAdapter.ViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                holder = (CollectionListAdapter.ViewHolder) contentView.getTag();
            }
            final BCollectionItem item = mDataList.get(position);
            holder.tv_nickname.setText(item.getFromUserNickName());
            // createTime is parsed with Long.valueOf before formatting, so a non-numeric value
            // throws NumberFormatException here.
            holder.tv_timestamp.setText(BDateUtils.getTimeShowString(Long.valueOf(item.getCreateTime()), false));
            // The avatar path is appended to the service address prefix, while the collected image
            // URL is loaded as given.
            Glide.with(mActivity).load(BConsts.OSS_SERVICE_ADDRESSS + item.getFromUserHeadPortrait()).into(holder.riv_avatar);
            Glide.with(mActivity).load(item.getImage()).into(holder.iv_collection);
            // Listeners are set again on every call because a recycled row can show another
            // position; each new listener captures this call's position and item.
            final CollectionListAdapter.ViewHolder holder2 = holder;
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the delete button does nothing; otherwise the swipe
                    // menu is closed before the delete is requested.
                    if (mOnSwipeListener != null) {
                        holder2.itemview.quickClose();
                        mOnSwipeListener.onDel(position);
                    }
                }
            });
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From a chat, the detail screen is started with request code 999 and the chat
                    // target so that onActivityResult can pass its result back; otherwise the
                    // screen is simply shown.
                    if (isFromChat) {
                        mActivity.startActivityForResult(
                                new Intent(mActivity, BCollectionDetailActivity.class)
                                        .putExtra("imgUrl", item.getImage())
                                        .putExtra("isFromChat", isFromChat)
                                        .putExtra("targetId", targetId)
                                        .putExtra("conversationType", conversationType)
                                , 999
                        );
                    } else {
                        mActivity.startActivity(
                                new Intent(mActivity, BCollectionDetailActivity.class)
                                        .putExtra("imgUrl", item.getImage())
                                        .putExtra("isFromChat", isFromChat)
                        );
                    }
                }
            });
            return contentView;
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
            @BindView(R.id.btnDelete)
            Button btnDelete;
            @BindView(R.id.itemview)
            SwipeMenuLayout itemview;
            @BindView(R.id.ll_item)
            LinearLayout ll_item;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Called by a row's delete button; position is the adapter position that the row was last
     * bound to.
     */
    public interface onSwipeListener {
        void onDel(int position);

    }


    /**
     * Only the back row is bound to this handler.
     */
    @OnClick(R.id.llyt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with non-null data from the chat-mode detail screen is forwarded to
        // this activity's caller, which then closes; any other result leaves the list open.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
