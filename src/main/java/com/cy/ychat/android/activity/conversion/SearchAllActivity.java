/*
 * Searches the user's friends and groups as the search text changes. It shows friends whose
 * nickname or note name contains the text, with the match highlighted, and one row per
 * conversation giving how many chat messages contain the text. Each text change clears both result
 * sections and increments a sequence number. It then starts one asynchronous message search per
 * friend and per group; a callback only adds a row if its captured sequence still equals the
 * current one, so results for older text are dropped. The friend and group lists are read once in
 * init. Tapping a row opens contact details or the matching chat records, and cancel closes the
 * screen.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BKeyBoardUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class SearchAllActivity extends BaseActivity {
    
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.flyt_search)
    FrameLayout flytSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llyt_contacts_items)
    LinearLayout llytContactsItems;
    @BindView(R.id.llyt_contacts)
    LinearLayout llytContacts;
    @BindView(R.id.llyt_chat_record_items)
    LinearLayout llytChatRecordItems;
    @BindView(R.id.llyt_chat_record)
    LinearLayout llytChatRecord;
    
    private String mStrFilter;// 查询条件
    private int mSearchSeq;// 当前查询序号
    /**
     * Read only in init; every later search iterates these same references.
     */
    private List<BUserInfo> mFriendList;
    private List<BGroupInfo> mGroupList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        // Binding must come before init, because init uses edtSearch and the result layouts.
        ButterKnife.bind(this);
        
        init();
    }
    
    private void init() {
        mFriendList = BDataManager.getInstance().getFriendList(this, false, null, true);
        mGroupList = BDataManager.getInstance().getGroupList(this, false, null, true);
        
        // The keyboard is opened 100 ms later through the edit text's message queue, not directly
        // inside onCreate.
        edtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                BKeyBoardUtils.openKeybord(edtSearch, SearchAllActivity.this);
            }
        }, 100);
        
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so input that is only whitespace counts as empty and shows no results.
                mStrFilter = s.toString().trim();
                // Each pass captures its own seq in the callbacks. For example, typing "a" then
                // "ab" gives seq 1 then 2, so a late result for "a" sees 1 != 2 and adds nothing.
                final int seq = ++mSearchSeq;
                // Both sections start hidden and empty on every change; a section becomes visible
                // again only when a row is added to it.
                llytChatRecord.setVisibility(View.GONE);
                llytContacts.setVisibility(View.GONE);
                llytChatRecordItems.removeAllViews();
                llytContactsItems.removeAllViews();
                // Returns after clearing, so erasing the text leaves a blank screen and starts no
                // searches.
                if (mStrFilter.isEmpty()) {
                    return;
                }
                
                // Contact name matching lives inside this check as well, so with no friends only
                // the group chat records are searched.
                if (mFriendList != null && mFriendList.size() != 0) {
                // 查询聊天对象
                for (final BUserInfo info : mFriendList) {
                    // 模糊查询记录
                    RongIMClient.getInstance().searchMessages(Conversation.ConversationType.PRIVATE, info.getUserId(), mStrFilter, 50, 0, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            // An empty result or a stale sequence number adds nothing. Rows appear
                            // in callback order, not in friend list order.
                            if (messages.size() != 0 && seq == mSearchSeq) {
                                llytChatRecord.setVisibility(View.VISIBLE);
                                String str = "共" + messages.size() + "条相关聊天记录";
                                View view = getLayoutInflater().inflate(R.layout.itemlist_chat_record, llytChatRecordItems, false);
                                ViewHolder holder = new ViewHolder(view);
                                holder.tvTime.setVisibility(View.INVISIBLE);// 不需要时间
                                BBitmapUtils.displayAvatar(mActivity, info.getHeadPortrait(), holder.rivAvatar);
                                // A non-empty note name is shown in preference to the nickname.
                                String showName = TextUtils.isEmpty(info.getNoteName()) ? info.getNickName() : info.getNoteName();
                                holder.tvName.setText(showName);
                                holder.tvContent.setText(str);
                                // 点击查看聊天记录
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mActivity, SearchChatRecordActivity.class);
                                        intent.putExtra("id", info.getUserId());
                                        intent.putExtra("type", 1);
                                        // mStrFilter is read at click time. Since every text
                                        // change clears the rows and stale callbacks are
                                        // discarded, a visible row always belongs to the current
                                        // filter.
                                        intent.putExtra("filter", mStrFilter);
                                        startActivity(intent);
                                    }
                                });
                                llytChatRecordItems.addView(view);
                            }
                        }
                        
                        // Errors are ignored, so this conversation simply gets no row.
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        
                        }
                    });
                    // 取得搜索文字
                    String strSearch = null;
                    if (info.getNickName() != null && info.getNickName().contains(mStrFilter)) {
                        strSearch = info.getNickName();
                    }
                    // Checked after the nickname, so the note name wins when both contain the
                    // filter. For example, nickname "Tom", note name "Tommy" and filter "Tom"
                    // shows "Tommy".
                    if (info.getNoteName() != null && info.getNoteName().contains(mStrFilter)) {
                        strSearch = info.getNoteName();
                    }
                    // 搜索联系人
                    if (strSearch != null) {
                        llytContacts.setVisibility(View.VISIBLE);// 搜素结果展示联系人
                        View view = getLayoutInflater().inflate(R.layout.itemlist_chat_record, llytContactsItems, false);
                        ViewHolder holder = new ViewHolder(view);
                        holder.tvTime.setVisibility(View.INVISIBLE);// 不需要时间
                        holder.tvContent.setVisibility(View.GONE);// 不需要内容
                        BBitmapUtils.displayAvatar(mActivity, info.getHeadPortrait(), holder.rivAvatar);
                        
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        // contains() guaranteed a match, so indexOf is at least 0 and only the
                        // first occurrence is highlighted. For example, "Tommy" with filter "om"
                        // becomes "T" + orange "om" + "my".
                        ssb.append(strSearch.substring(0, strSearch.indexOf(mStrFilter)));
                        SpannableStringBuilder ssbTemp = new SpannableStringBuilder(mStrFilter);
                        ssbTemp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange1)), 0, mStrFilter.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.append(ssbTemp);
                        ssb.append(strSearch.substring(strSearch.indexOf(mStrFilter) + mStrFilter.length()));
                        
                        holder.tvName.setText(ssb);
                        // 点击跳转详情页
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mActivity, BContactInfoActivity.class);
                                // 封装用户数据传给详情页
                                BUserInfoBrief brief = new BUserInfoBrief();
                                brief.setUserId(info.getUserId());
                                // Uses the same name rule as the result rows, so the detail page
                                // shows the name the user tapped.
                                brief.setShowName(TextUtils.isEmpty(info.getNoteName()) ? info.getNickName() : info.getNoteName());
                                brief.setHeadPortrait(info.getHeadPortrait());
                                intent.putExtra("user_info_brief", brief);
                                mActivity.startActivity(intent);
                            }
                        });
                        llytContactsItems.addView(view);
                    }
                }
                
                }
                // 查询群对象
                if (mGroupList == null || mGroupList.size() == 0) {
                    return;
                }
                // 查询聊天对象
                for (final BGroupInfo groupInfo : mGroupList) {
                    // 模糊查询记录
                    RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, groupInfo.getGroupId(), mStrFilter, 50, 0, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            if (messages.size() != 0 && seq == mSearchSeq) {
                                llytChatRecord.setVisibility(View.VISIBLE);
                                String str = "共" + messages.size() + "条相关聊天记录";
                                View view = getLayoutInflater().inflate(R.layout.itemlist_chat_record, llytChatRecordItems, false);
                                ViewHolder holder = new ViewHolder(view);
                                holder.tvTime.setVisibility(View.INVISIBLE);// 不需要时间
                                BBitmapUtils.displayGroupAvatar(mActivity, groupInfo.getGroupHeadPortrait(), holder.rivAvatar);
                                holder.tvName.setText(groupInfo.getGroupName());
                                holder.tvContent.setText(str);
                                // 点击查看聊天记录
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mActivity, SearchChatRecordActivity.class);
                                        intent.putExtra("id", groupInfo.getGroupId());
                                        // 2 marks a group conversation for
                                        // SearchChatRecordActivity, where friend rows pass 1.
                                        intent.putExtra("type", 2);
                                        intent.putExtra("filter", mStrFilter);
                                        startActivity(intent);
                                    }
                                });
                                llytChatRecordItems.addView(view);
                            }
                        }
                        
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        
                        }
                    });
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
    }
    
    
    /**
     * Also wired by the ViewBinder's debounced listener; finishing ends the search screen.
     */
    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        finish();
    }
    
    /**
     * Holds the four views of one itemlist_chat_record row. Contact rows and chat record rows both
     * use it, hiding the parts they don't need.
     */
    static class ViewHolder {
        @BindView(R.id.riv_avatar)
        RoundedImageView rivAvatar;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
