/*
 * Searches the message history of one private or group conversation and lists the matches. The
 * launching intent supplies the conversation type (1 means private, any other value means group),
 * its id and an optional starting keyword. Each edit of the search field sends the trimmed text to
 * RongIMClient.searchMessages. The callback then refills the shared mDataList, updates the summary
 * in tvMsg and passes the keyword to ChatRecordAdapter. The adapter reads the same list instance
 * the activity changes, so every change is followed by notifyDataSetChanged. Tapping a row opens
 * the conversation at that message's sent time.
 */
package com.cy.ychat.android.activity.conversion;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BCharacterParser;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.view.BCustomListView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SearchChatRecordActivity extends BaseActivity {

    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String FILTER = "filter";

    EditText edtSearch;
    FrameLayout flytSearch;
    TextView tvCancel;
    TextView tvMsg;
    BCustomListView lvData;

    private ChatRecordAdapter mAdapter;
    /**
     * 1 selects a private conversation and any other value a group, both for the search and for
     * the adapter's title lookup.
     */
    private int mType;
    private String mId;
    /**
     * Shared by reference with the adapter and always cleared and refilled in place, so the
     * adapter keeps seeing the current results.
     */
    private List<Message> mDataList = new ArrayList<>();
    private String mStrFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chat_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Falls back to 1, a private conversation, when the intent has no type extra.
        mType = getIntent().getIntExtra(TYPE, 1);
        mId = getIntent().getStringExtra(ID);
        // Built after mType and mId are read, because the adapter's constructor looks up the user
        // or group name from them.
        mAdapter = new ChatRecordAdapter(this, mType, mId, mDataList);
        lvData.setAdapter(mAdapter);
        mStrFilter = getIntent().getStringExtra(FILTER);
        // Only stores the keyword for highlighting; the list stays empty until a search returns.
        mAdapter.setFliter(mStrFilter);
        mAdapter.notifyDataSetChanged();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Trimmed, so a field holding only spaces counts as empty.
                mStrFilter = s.toString().trim();
                if (mStrFilter.length() > 0) {
                    tvMsg.setVisibility(View.VISIBLE);
                } else {
                    // Empty input hides the summary and clears the list at once instead of waiting
                    // for a search result.
                    tvMsg.setVisibility(View.GONE);
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                // Searches the current conversation for the keyword, passing 50 as the result
                // count and 0 as the last argument; the callback below updates the list and
                // summary.
                RongIMClient.getInstance().searchMessages(mType == 1 ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, mId, mStrFilter, 50, 0, new RongIMClient.ResultCallback<List<Message>>() {

                    @Override
                    public void onSuccess(final List<Message> messages) {
                        if (messages.size() == 0) {
                            tvMsg.setText("没有找到相关聊天记录");
                            mDataList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Builds the summary from three parts with only the keyword coloured:
                            // for 3 hits on "abc", the prefix carries the count 3, then "abc"
                            // follows in orange1, then the fixed suffix.
                            SpannableStringBuilder ssbuilderTitle = new SpannableStringBuilder();
                            ssbuilderTitle.append("共" + messages.size() + "条与");
                            SpannableStringBuilder ssbuilderStr = new SpannableStringBuilder(mStrFilter);
                            // The span covers the keyword's own builder from 0 to its length, so
                            // appending that builder colours exactly the keyword and none of the
                            // surrounding text.
                            ssbuilderStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange1)), 0, mStrFilter.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssbuilderTitle.append(ssbuilderStr);
                            ssbuilderTitle.append("相关的聊天记录");
                            tvMsg.setText(ssbuilderTitle);

                            // The adapter's keyword is updated together with the list so the
                            // highlighting matches the results shown.
                            mDataList.clear();
                            mDataList.addAll(messages);
                            mAdapter.setFliter(mStrFilter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On failure the summary is hidden and any earlier results are removed.
                        tvMsg.setVisibility(View.GONE);
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting the text fires onTextChanged, which runs the first search for the intent's
        // keyword; the listener must be attached before this line for that to happen.
        if (!TextUtils.isEmpty(mStrFilter)) {
            edtSearch.setText(mStrFilter);
        }
    }

    /**
     * Called from the bound cancel view; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders one row per message in the shared list: the sender's name and avatar, the content
     * with the keyword highlighted by BCharacterParser, and the sent time.
     */
    public static class ChatRecordAdapter extends BaseAdapter {

        private List<Message> mDataList;
        private Activity mActivity;
        private int mType;
        private String mId;
        /**
         * Set only for group conversations; used as the row avatar for group rows.
         */
        private String mAvatarUrl;
        /**
         * Passed as the title when a row opens the conversation.
         */
        private String mName;
        private String mFliter;

        public void setFliter(String fliter) {
            mFliter = fliter;
        }

        public ChatRecordAdapter(Activity activity, int type, String id, List<Message> list) {
            mActivity = activity;
            mDataList = list;
            mType = type;
            mId = id;
            // For a private chat the title is the user's note name, or the nickname when the note
            // name is null; for a group it is the group name, and the group avatar is kept for the
            // rows.
            if (type == 1) {
                BUserInfo userInfo = BDataManager.getInstance().getUserInfoById(activity, id, false, null);
                if (userInfo != null) {
                    mName = userInfo.getNoteName() == null ? userInfo.getNickName() : userInfo.getNoteName();
                }
            } else {
                BGroupInfo groupInfo = BDataManager.getInstance().getGroupInfo(activity, id, false, null);
                mAvatarUrl = groupInfo.getGroupHeadPortrait();
                mName = groupInfo.getGroupName();
            }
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
            // A row is inflated only when none is recycled, and its holder is stored as the tag so
            // recycled rows skip the view lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_chat_record, parent, false);
                holder = new ViewHolder(convertView);
                // Group rows start with the group avatar, which is replaced below when the sender
                // is known.
                if (mType != 1) {
                    BBitmapUtils.displayGroupAvatar(mActivity, mAvatarUrl, holder.rivAvatar);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Message message = mDataList.get(position);
            // The sender is looked up for each row, so in a group each member's messages show that
            // member's name and avatar.
            final BUserInfo userInfo = BDataManager.getInstance().getUserInfoById(mActivity, message.getSenderUserId(), false, null);
            if (userInfo != null) {
                String name = userInfo.getNoteName() == null ? userInfo.getNickName() : userInfo.getNoteName();
                holder.tvName.setText(name);
                BBitmapUtils.displayAvatar(mActivity, userInfo.getHeadPortrait(), holder.rivAvatar);
            } else {
                holder.tvName.setText("未知用户");
                if (mType != 1) {
                    BBitmapUtils.displayGroupAvatar(mActivity, mAvatarUrl, holder.rivAvatar);
                } else {
                    // A private row with an unknown sender clears its image so a recycled row does
                    // not keep the previous avatar.
                    holder.rivAvatar.setImageDrawable(null);
                }
            }
            BCharacterParser parser = new BCharacterParser();
            holder.tvContent.setText(parser.getColoredChattingRecord(mFliter, message.getContent()));
            // Shows the sent time as year-month-day hour:minute, following the given pattern.
            holder.tvTime.setText(BDateUtils.getStrTime(message.getSentTime(), "yyyy-MM-dd HH:mm"));
            // The listener is set on every bind so a recycled row opens the message it now shows,
            // not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the conversation at this message's sent time, using mName as the
                    // title.
                    RongIM.getInstance().startConversation(mActivity, mType == 1 ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, mId, mName, message.getSentTime());
                }
            });
            return convertView;
        }

        static class ViewHolder {
            RoundedImageView rivAvatar;
            TextView tvName;
            TextView tvContent;
            TextView tvTime;

            /**
             * ButterKnife fills the holder's fields from the row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
