/*
 * Shows a sorted, searchable friend list with a letter index bar and, depending on the type extra,
 * either collects a multi-selection to create a group, remove members or invite friends through
 * HTTP posts, or acts on one tapped friend by returning it, forwarding a message or sharing a link
 * or image through RongIM. init reads the extras and builds two sorted lists holding the same
 * friend objects: mSourceDataList keeps everyone, while mDataList is refilled in place by the
 * search box and is the list the adapter draws. A selection toggled in either place is therefore
 * seen by both, and setCompleteView and setSelectedView recount and redraw the complete button and
 * the chip row of picks from the full list after each change. The submit methods read picks from
 * mSourceDataList, so friends hidden by the current search still count.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.common.BCharacterParser;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.common.PinyinComparator;
import com.cy.ychat.android.pojo.BRequestGroup;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultCreateGroup;
import com.cy.ychat.android.pojo.BResultInviteFriend;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BCustomHorizontalScrollView;
import com.cy.ychat.android.view.BCustomIndexBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class BSelectFriendActivity extends BaseActivity {
    /**
     * Intent key used both for the incoming list of BSortSelectFriend and, for type 4, for the
     * outgoing result list of BUserInfo.
     */
    public static final String FRIENDS_LIST = "friends_list";
    /**
     * Group id extra; the delete and invite requests send it as the group id.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * Parcelable message sent unchanged by forwarding (type 5) and by sharing (types 6 and 7).
     */
    public static final String MESSAGE_CONTENT = "message_content";
    TextView tvCancel;
    TextView tvTitle;
    TextView tvComplete;
    LinearLayout llytSelectdFriends;
    BCustomHorizontalScrollView hsvSelectdFriends;
    EditText edtSearch;
    ListView lvData;
    BCustomIndexBar cubIndex;
    TextView tvDialog;
    private String mId;
    /**
     * Loading dialog created in init only for types 0, 1, 2, 3 and 5; types 4, 6 and 7 leave it
     * null, and only the submit paths reached for types 0 to 3 show it.
     */
    private MaterialDialog mDlgSubmit;
    /**
     * 0选择好友发起群聊、1选择联系人群聊、2从群聊中删除成员、3邀请好友加入群聊、4选择群成员@、5转发消息、6分享链接、7分享图片
     */
    private int mType;
    /**
     * Rows currently shown; the adapter holds this same list object, so filterData must change it
     * in place rather than replace it.
     */
    private List<BSortSelectFriend> mDataList;
    /**
     * Full sorted list; selection counts, chips and submit requests all read from here, so a
     * search filter never drops a pick.
     */
    private List<BSortSelectFriend> mSourceDataList;
    private SelectFriendAdapter mAdapter;
    private MessageContent mMessageContent;
    private String shareTitle;
    private String thumbUrl;
    private String shareName;
    /**
     * Hint for the note field of the share dialogs; it is built only for types 6 and 7, the only
     * types that open those dialogs.
     */
    private SpannableString hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        // Views must be bound before init, which configures them straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mId = getIntent().getStringExtra(ID);
        // A missing type extra falls back to 1, the contact group-chat mode.
        mType = getIntent().getIntExtra(TYPE, 1);
        mMessageContent = getIntent().getParcelableExtra(MESSAGE_CONTENT);
        // Share fields are read only for the type that uses them; every other type gets an empty
        // string instead.
        shareTitle = (mType == 6) ? getIntent().getStringExtra("shareTitle") : "";
        thumbUrl = (mType == 7) ? getIntent().getStringExtra("thumbUrl") : "";
        shareName = (mType == 6 || mType == 7) ? getIntent().getStringExtra("shareAppName") : "";
        switch (mType) {
            case 0:
            case 1:
                tvTitle.setText("发起群聊");
                mDlgSubmit = BCustomDialog.loading(this, "发起中...");
                break;
            case 2:
                tvTitle.setText("删除群成员");
                mDlgSubmit = BCustomDialog.loading(this, "处理中...");
                // Only the delete mode recolours the complete button, using the red1 colour
                // resource.
                tvComplete.setTextColor(getResources().getColor(R.color.red1));
                break;
            case 3:
            case 5:
                tvTitle.setText("选择联系人");
                mDlgSubmit = BCustomDialog.loading(this, "邀请中...");
                break;
            case 4:
                tvTitle.setText("选择群成员");
                break;
            case 6:
            case 7:
                tvTitle.setText("分享消息");
                hint = new SpannableString("给朋友留言");
                // Size 15 with the second argument true means density-independent pixels; the span
                // covers the whole hint text.
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
                hint.setSpan(ass, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        // The index bar shows the currently touched letter in tvDialog.
        cubIndex.setTextView(tvDialog);
        List<BSortSelectFriend> friendsList = (ArrayList<BSortSelectFriend>) getIntent().getSerializableExtra(FRIENDS_LIST);
        // Two getSortData calls give two distinct list objects that hold the same friend objects,
        // so mDataList can be filtered without losing rows from mSourceDataList while selection
        // flags stay shared between them.
        mSourceDataList = getSortData(friendsList);
        mDataList = getSortData(friendsList);
        // The adapter keeps the mDataList reference itself rather than a copy, which is what lets
        // filterData update it.
        mAdapter = new SelectFriendAdapter(mActivity, mDataList, mType);
        lvData.setAdapter(mAdapter);
        // 字母点击事件
        cubIndex.setOnTouchingLetterChangedListener(new BCustomIndexBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int s, String text) {
                // This finds the first row of the tapped letter, or -1 when no row has it, in
                // which case there is no jump. The selection lands on the found position. Index
                // entries 0 and 1 always return to the top and override any jump made above.
                int position = mAdapter.getPositionForSection(text.charAt(0));
                if (position != -1) {
                    lvData.setSelection(position);
                }
                // 前两个索引项回到列表顶部
                if (s == 0 || s == 1) {
                    lvData.setSelection(0);
                }
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList, the filtered rows the adapter shows, not the
                // full list.
                BSortSelectFriend sortSelectFriend = mDataList.get(position);
                // Types 4 to 7 act at once on the single tapped friend; every other type toggles
                // that friend's selection instead.
                if (mType == 4) {
                    ArrayList<BUserInfo> userInfoList = new ArrayList<>();
                    userInfoList.add(sortSelectFriend.getUserInfo());
                    Intent intent = new Intent();
                    // The result is a one-item list of BUserInfo under the same FRIENDS_LIST key
                    // used for the input.
                    intent.putExtra(FRIENDS_LIST, userInfoList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (mType == 5) {
                    // A non-empty note name wins, otherwise the nick name; this name is only used
                    // in the confirm prompt.
                    String name = TextUtils.isEmpty(sortSelectFriend.getUserInfo().getNoteName()) ? sortSelectFriend.getUserInfo().getNickName() : sortSelectFriend.getUserInfo().getNoteName();
                    repeatMessage(sortSelectFriend.getUserInfo().getUserId(), Conversation.ConversationType.PRIVATE, name);
                } else if (mType == 6) {
                    shareMessage(sortSelectFriend.getUserInfo().getUserId(), sortSelectFriend.getUserInfo().getNickName(), sortSelectFriend.getUserInfo().getHeadPortrait(), Conversation.ConversationType.PRIVATE);
                } else if (mType == 7) {
                    shareImageMessage(sortSelectFriend.getUserInfo().getUserId(), sortSelectFriend.getUserInfo().getNickName(), sortSelectFriend.getUserInfo().getHeadPortrait(), Conversation.ConversationType.PRIVATE);
                } else {
                    // Rows marked not selectable ignore taps, so whatever selection state they
                    // arrived with cannot change.
                    if (sortSelectFriend.isCanSelect()) {
                        sortSelectFriend.setSelected(!sortSelectFriend.isSelected());
                        mAdapter.notifyDataSetChanged();
                        // The button text and the chip row are both rebuilt from mSourceDataList
                        // after every toggle.
                        setCompleteView();
                        setSelectedView();
                    }
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every edit with the text trimmed, so a box holding only spaces
                // shows the full list.
                filterData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the initial button state from any friends that arrived already selected.
        setCompleteView();
    }

    /**
     * Both callbacks return RESULT_OK and close the picker; the second one starts MainActivity
     * first.
     */
    private void showStayOrLeaveDialog() {
        BCustomDialog.shareSuccess(this, shareName, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                setResult(RESULT_OK);
                finish();
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                startActivity(new Intent(BSelectFriendActivity.this, MainActivity.class));
                setResult(RESULT_OK);
                finish();
            }
        }).show();
    }

    /**
     * 弹出框文本链接分享
     */
    private void shareMessage(final String userid, final String name, String headPortrait, final Conversation.ConversationType conversationType) {
        // Builds a preview of the link share inside a custom dialog view; nothing is sent until
        // the dialog's confirm callback runs.
        View linkview = LayoutInflater.from(this).inflate(R.layout.dialog_share_url_view, null);

        ImageView avatar = (ImageView) linkview.findViewById(R.id.avatar);
        TextView tvname = (TextView) linkview.findViewById(R.id.name);
        TextView content = (TextView) linkview.findViewById(R.id.content);
        final EditText edittext = (EditText) linkview.findViewById(R.id.editText);
        edittext.setHint(new SpannableString(hint));
        Glide.with(this).load(headPortrait).into(avatar);
        tvname.setText(name);
        content.setText("[分享链接]" + shareTitle);

        BCustomDialog.shareUrlAlert(this, linkview,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The shared content goes first. When the note box is empty, its success
                        // opens the stay-or-leave dialog; otherwise the dialog waits for the
                        // note's own success below, so with both sends succeeding it opens once.
                        RongIM.getInstance().sendMessage(Message.obtain(userid, conversationType, mMessageContent), null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                // The note text is read when this callback runs, not when the
                                // button was pressed.
                                if (TextUtils.isEmpty(edittext.getText())) {
                                    showStayOrLeaveDialog();
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                // Failures are only logged; no dialog appears and the activity
                                // stays open.
                                Log.e("share", "url-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                            }
                        });
                        // A non-empty note is sent right after, in the same click, as a separate
                        // TextMessage to the same conversation.
                        if (!TextUtils.isEmpty(edittext.getText())) {
                            RongIM.getInstance().sendMessage(
                                    Message.obtain(userid, conversationType, TextMessage.obtain(edittext.getText().toString())), null, null, new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            showStayOrLeaveDialog();
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                            Log.e("share", "text-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                                        }
                                    });
                        }
                    }
                }).show();
    }

    /**
     * 弹出框图片消息分享
     */
    private void shareImageMessage(final String userid, final String name, String headPortrait, final Conversation.ConversationType conversationType) {
        // Follows the same flow as shareMessage, but the preview shows the thumbUrl image instead
        // of the link title.
        View linkview = LayoutInflater.from(this).inflate(R.layout.dialog_share_image_view, null);

        ImageView avatar = (ImageView) linkview.findViewById(R.id.avatar);
        TextView tvname = (TextView) linkview.findViewById(R.id.name);
        ImageView img = (ImageView) linkview.findViewById(R.id.image);
        final EditText edittext = (EditText) linkview.findViewById(R.id.editText);
        edittext.setHint(new SpannableString(hint));
        Glide.with(this).load(headPortrait).into(avatar);
        Glide.with(this).load(thumbUrl).into(img);
        tvname.setText(name);

        BCustomDialog.shareUrlAlert(this, linkview,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // As in shareMessage, this success opens the stay-or-leave dialog only
                        // when the note box is empty.
                        RongIM.getInstance().sendMessage(Message.obtain(userid, conversationType, mMessageContent), null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                if (TextUtils.isEmpty(edittext.getText())) {
                                    showStayOrLeaveDialog();
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                Log.e("share", "image-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                            }
                        });
                        // The note goes out as its own TextMessage, and its success is what opens
                        // the dialog in this case.
                        if (!TextUtils.isEmpty(edittext.getText())) {
                            RongIM.getInstance().sendMessage(
                                    Message.obtain(userid, conversationType, TextMessage.obtain(edittext.getText().toString())), null, null, new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            showStayOrLeaveDialog();
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                            Log.e("share", "text-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                                        }
                                    });
                        }
                    }
                }).show();
    }

    /**
     * Asks for confirmation, then forwards mMessageContent to one user; success toasts, sets
     * RESULT_OK and closes, while failure only toasts and keeps the picker open.
     */
    private void repeatMessage(final String userId, final Conversation.ConversationType type, String name) {
        BCustomDialog.alert(this, "发送消息给 " + name, "发送", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Message message = Message.obtain(userId, type, mMessageContent);
                // Uses the media callback type; its cancel and progress hooks are left empty.
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        BToastUtils.showShort(mActivity, "发送成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        BToastUtils.showShort(mActivity, "发送失败");
                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
            }
        }).show();
    }
    //搜索框为空时按删除键移除最后一个已选好友
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the search box empty, the delete key clicks the last chip, which unselects the last
        // picked friend in mSourceDataList order, not the last one tapped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && edtSearch.getText().toString().length() == 0) {
            int childCount = llytSelectdFriends.getChildCount();
            if (childCount != 0) {
                View deleteView = llytSelectdFriends.getChildAt(childCount - 1);
                deleteView.callOnClick();
            }
        }
        // Back closes the activity directly; the method returns false for every key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    private void setSelectedView() {
        // Rebuilds the chip row from scratch, one avatar chip per selectable and selected friend
        // in mSourceDataList order, so chips ignore the search filter and the order of taps.
        llytSelectdFriends.removeAllViews();
        for (final BSortSelectFriend sortSelectFriend : mSourceDataList) {
            if (sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                View itemView = getLayoutInflater().inflate(R.layout.item_select_friend, llytSelectdFriends, false);
                RoundedImageView rivAvatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
                BBitmapUtils.displayAvatar(this, sortSelectFriend.getUserInfo().getHeadPortrait(), rivAvatar);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking a chip unselects its friend and redraws the list, the chips and
                        // the button; removeView drops this chip at once before setSelectedView
                        // rebuilds the row anyway.
                        llytSelectdFriends.removeView(view);
                        sortSelectFriend.setSelected(!sortSelectFriend.isSelected());
                        mAdapter.notifyDataSetChanged();
                        setSelectedView();
                        setCompleteView();
                    }
                });
                llytSelectdFriends.addView(itemView);
                // Each added chip posts a scroll to x 20000 after 50 ms, so the scroll runs after
                // the chip is in the row and moves the view toward the row's end.
                tvComplete.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hsvSelectdFriends.smoothScrollTo(20000, 0);
                    }
                }, 50);
            }
        }
    }

    private void setCompleteView() {
        // Counts the selectable, selected friends in the full list. Only types 0 to 4 count, so
        // for types 5, 6 and 7 the count stays 0 and the button stays hidden.
        int selectedCount = 0;
        for (BSortSelectFriend sortSelectFriend : mSourceDataList) {
            if ((mType == 0 || mType == 1 || mType == 2 || mType == 3 || mType == 4) && sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                selectedCount++;
            }
        }
        // Type 0 needs at least two picks before the branch that makes the button visible. The
        // else branch updates the text and hides the button. Type 0 with 3 picks
        // shows 完成(3) and type 2 with 2 picks shows 删除(2). Type 0 with one pick sets 完成(1)
        // through the else branch, with the button hidden.
        if (selectedCount != 0 && !(mType == 0 && selectedCount == 1)) {
            tvComplete.setVisibility(View.VISIBLE);
            switch (mType) {
                case 0:
                    tvComplete.setText("完成(" + selectedCount + ")");
                    break;
                case 1:
                    tvComplete.setText("完成(" + selectedCount + ")");
                    break;
                case 2:
                    tvComplete.setText("删除(" + selectedCount + ")");
                    break;
                case 3:
                    tvComplete.setText("完成(" + selectedCount + ")");
                    break;
                case 4:
                    // Type 4 shows the button with empty text when friends arrived preselected.
                    tvComplete.setText("");
                    break;
                case 5:
                    tvComplete.setText("");
                    break;
                case 6:
                    tvComplete.setText("");
                    break;
                case 7:
                    tvComplete.setText("");
                    break;
            }
        } else {
            tvComplete.setVisibility(View.GONE);
            tvComplete.setText("完成(" + selectedCount + ")");
        }
    }

    /**
     * 搜索过滤数据
     *
     * @param filterText
     */
    private void filterData(String filterText) {
        // The list is cleared and refilled in place because the adapter holds this same object.
        mDataList.clear();
        if (TextUtils.isEmpty(filterText)) {
            // An empty filter restores every friend; the sort below then reapplies the same order.
            mDataList.addAll(mSourceDataList);
        } else {
            // Each friend is kept at most once: note name, group nick name, nick name and mobile
            // number are tried in that order, and the first match skips the rest. A name matches
            // when it contains the text, case-sensitively, or when BCharacterParser's getSelling
            // result for it starts with the text. Example: with filter "ob", a friend whose note
            // name is "Bob" is kept by the first check.
            for (BSortSelectFriend sortModel : mSourceDataList) {
                String name1 = sortModel.getUserInfo().getNoteName();
                String name2 = sortModel.getUserInfo().getNickNameInGroup();
                String name3 = sortModel.getUserInfo().getNickName();
                String name4 = sortModel.getUserInfo().getMobilePhone();

                if (name1 != null && (name1.indexOf(filterText.toString()) != -1 || BCharacterParser
                        .getInstance().getSelling(name1).startsWith(filterText.toString()))) {
                    mDataList.add(sortModel);
                    continue;
                }
                if (name2 != null && (name2.indexOf(filterText.toString()) != -1 || BCharacterParser
                        .getInstance().getSelling(name2).startsWith(filterText.toString()))) {
                    mDataList.add(sortModel);
                    continue;
                }
                if (name3 != null && (name3.indexOf(filterText.toString()) != -1 || BCharacterParser
                        .getInstance().getSelling(name3).startsWith(filterText.toString()))) {
                    mDataList.add(sortModel);
                    continue;
                }
                // A null field is skipped rather than searched, so a friend with no mobile number
                // can still match by name.
                if (name4 != null && (name4.indexOf(filterText.toString()) != -1 || BCharacterParser
                        .getInstance().getSelling(name4).startsWith(filterText.toString()))) {
                    mDataList.add(sortModel);
                }

            }

        }
//        根据a-z进行排序
        Collections.sort(mDataList, new PinyinComparator());
        // The index bar is rebuilt from the filtered rows, so it lists only letters still visible;
        // no matches give an empty index.
        cubIndex.setIndexList(getIndexListBySortModel(mDataList));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 为ListView填充数据
     */
    private List<BSortSelectFriend> getSortData(List<BSortSelectFriend> sourceDataList) {
        // Sets each friend's section letter from its display name and returns a new sorted list
        // holding the same objects; the input list is not reordered. It also pushes the resulting
        // letters to cubIndex as a side effect.
        List<BSortSelectFriend> sortModels = new ArrayList<>();
        for (BSortSelectFriend sortSelectFriend : sourceDataList) {
            BUserInfo userInfo = sortSelectFriend.getUserInfo();
            String name = "";
            // Display name order is note name, then group nick name, then nick name; the adapter
            // uses the same order, so a row's header letter matches the name it shows.
            if (userInfo.getNoteName() != null) {
                name = userInfo.getNoteName();
            } else if (userInfo.getNickNameInGroup() != null) {
                name = userInfo.getNickNameInGroup();
            } else {
                name = userInfo.getNickName();
            }
            String pinyin = BCharacterParser.getInstance().getSelling(name);
            // An empty spelling would make substring(0, 1) throw, so it maps to "#" before that
            // call.
            String firstLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            // Only Latin letters form sections. Anything else, such as a leading digit or an empty
            // spelling, goes under "#".
            if (firstLetter.matches("[A-Z]|[a-z]")) {
                // Lower-case first letters are upper-cased so "a" and "A" fall into one section.
                sortSelectFriend.setLetters(firstLetter.toUpperCase());
            } else {
                sortSelectFriend.setLetters("#");
            }
            sortModels.add(sortSelectFriend);
        }
//        根据a-z进行排序
        Collections.sort(sortModels, new PinyinComparator());
        // Every call replaces the index; filterData later overwrites it with the filtered letters.
        cubIndex.setIndexList(getIndexListBySortModel(sortModels));
        return sortModels;
    }

    /**
     * 获取索引栏的字母列表
     */
    public List<String> getIndexListBySortModel(List<BSortSelectFriend> modelList) {
        // Walks the list and adds a letter each time it differs from the previous row's, so each
        // run of equal letters gives one entry. Example: letters A, A, C, C, # give [A, C, #].
        // Equal letters must be adjacent, which the sort provides; otherwise a letter could be
        // listed twice. An empty list yields an empty index.
        List<String> strList = new ArrayList<>();
        for (int i = 0, size = modelList.size(); i < size; i++) {
            String key = modelList.get(i).getLetters();
            if (i == 0) {
                strList.add(key);
            } else {
                if (!modelList.get(i - 1).getLetters().equals(key)) {
                    strList.add(key);
                }
            }
        }
        return strList;
    }

    /**
     * Routes both bound clicks: cancel closes the picker; complete starts the request for types 0
     * to 3 and does nothing for any other type.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                switch (mType) {
                    case 0:
                    case 1:
                        cerateGroup();
                        break;
                    case 2:
                        deletMember();
                        break;
                    case 3:
                        inviteFriend();
                        break;
                }
                break;
        }
    }

    /**
     * 创建群组
     */
    private void cerateGroup() {
        // The loop skips only friends that can be selected but are not, so friends marked not
        // selectable are always included along with the picks, in mSourceDataList order. The group
        // name joins their nick names with "、": friends A, B and C give "A、B、C".
        mDlgSubmit.show();
        List<String> userIds = new ArrayList<>();
        StringBuilder groupName = new StringBuilder();
        boolean isFirst = true;
        for (BSortSelectFriend sortSelectFriend : mSourceDataList) {
            if (sortSelectFriend.isCanSelect() && !sortSelectFriend.isSelected()) {
                continue;
            }
            userIds.add(sortSelectFriend.getUserInfo().getUserId());
            if (isFirst) {
                isFirst = false;
            } else {
                groupName.append("、");
            }
            groupName.append(sortSelectFriend.getUserInfo().getNickName());
        }

        BRequestGroup requestGroup = new BRequestGroup(this);
        requestGroup.setUserIds(userIds);
        requestGroup.setGroupName(groupName.toString());
        // A final copy lets the callback pass the same name to the new group chat.
        final String finalGroupName = groupName.toString();
        BHttpUtils.postJson(BConsts.CREATE_GROUP_ADDRESS, requestGroup, new BHttpUtils.ResultCallback<BResultCreateGroup>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultCreateGroup response) {
                if (response.isSuccessful()) {
                    // On success it starts MainActivity, then opens the new group's chat with the
                    // built name.
                    startActivity(new Intent(mActivity, MainActivity.class));
                    RongIM.getInstance().startGroupChat(mActivity, response.getData().getGroupId(), finalGroupName);
                } else {
                    // Non-success responses are handed to BResultBase.handleError.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // The loading dialog is closed in onFinish rather than in each branch.
                mDlgSubmit.dismiss();
            }
        });
    }

    /**
     * 删除群组成员
     */
    private void deletMember() {
        mDlgSubmit.show();
        List<String> userIds = new ArrayList<>();
        // Unlike cerateGroup, only selectable and selected friends are sent; mId names the group
        // to remove them from.
        for (BSortSelectFriend sortSelectFriend : mSourceDataList) {
            if (sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                userIds.add(sortSelectFriend.getUserInfo().getUserId());
            }
        }

        BRequestGroup requestGroup = new BRequestGroup(this);
        requestGroup.setUserIds(userIds);
        requestGroup.setGroupId(mId);
        BHttpUtils.postJson(BConsts.DELETE_GROUP_MEMBER_ADDRESS, requestGroup, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // On success an UpdateGroupInfo event is posted for listening screens, and the
                    // caller gets RESULT_OK.
                    EventBus.getDefault().post(new BEventType.UpdateGroupInfo(false, true, true));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    /**
     * 邀请好友加入群组
     */
    private void inviteFriend() {
        mDlgSubmit.show();
        List<String> userIds = new ArrayList<>();
        // Uses the same pick rule and group id as deletMember, posted to the invite address.
        for (BSortSelectFriend sortSelectFriend : mSourceDataList) {
            if (sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                userIds.add(sortSelectFriend.getUserInfo().getUserId());
            }
        }

        BRequestGroup requestGroup = new BRequestGroup(this);
        requestGroup.setUserIds(userIds);
        requestGroup.setGroupId(mId);
        BHttpUtils.postJson(BConsts.INVITE_USER_JOIN_GROUP_ADDRESS, requestGroup, new BHttpUtils.ResultCallback<BResultInviteFriend>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultInviteFriend response) {
                if (response.isSuccessful()) {
                    // The toast shows only when getIsNeedGroupCreaterSure() returns 0; either way
                    // the event is posted and the activity closes.
                    if (response.getData().getIsNeedGroupCreaterSure() == 0) {
                        BToastUtils.showShort(mActivity, "邀请成功，等待群主确认");
                    }
                    EventBus.getDefault().post(new BEventType.UpdateGroupInfo(false, true, true));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    /**
     * Draws the rows of the list it was given, which is the activity's mDataList itself, so
     * filtering shows after notifyDataSetChanged. Each row shows a letter header only at the first
     * row with that letter, a selection icon, the display name and the avatar.
     */
    public static class SelectFriendAdapter extends BaseAdapter {
        private Activity mActivity;
        private List<BSortSelectFriend> mDataList;
        private int mType;

        public SelectFriendAdapter(Activity activity, List<BSortSelectFriend> dataList, int type) {
            mActivity = activity;
            mDataList = dataList;
            mType = type;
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
            if (convertView == null) {
                // New rows bind their views through ViewHolder and keep it as the tag; recycled
                // rows fetch it back from the tag.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_select_friend, parent, false);
                holder = new ViewHolder(convertView);
                // Types 4 to 7 pick one friend by tap, so the selection icon is hidden; this runs
                // only at inflation, which holds because mType never changes for an adapter.
                if (mType == 4 || mType == 5 || mType == 6 || mType == 7) {
                    holder.ivSelected.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BSortSelectFriend sortSelectFriend = mDataList.get(position);
            // The header shows only when this row is the first with its letter. Example: letters
            // A, A, B show headers at rows 0 and 2 and hide it at row 1.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(sortSelectFriend.getLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
            // Rows that cannot be toggled show selected_icon1 when selected and a transparent
            // image otherwise; toggleable rows switch between selected_icon2 and selected_icon0.
            if (!sortSelectFriend.isCanSelect()) {
                if (sortSelectFriend.isSelected()) {
                    holder.ivSelected.setImageResource(R.mipmap.selected_icon1);
                } else {
                    holder.ivSelected.setImageResource(R.color.transparent);
                }
            } else {
                if (sortSelectFriend.isSelected()) {
                    holder.ivSelected.setImageResource(R.mipmap.selected_icon2);
                } else {
                    holder.ivSelected.setImageResource(R.mipmap.selected_icon0);
                }
            }
            BUserInfo userInfo = sortSelectFriend.getUserInfo();
            String name = "";
            // Same name order as getSortData, so the header letter matches the shown name.
            if (userInfo.getNoteName() != null) {
                name = userInfo.getNoteName();
            } else if (userInfo.getNickNameInGroup() != null) {
                name = userInfo.getNickNameInGroup();
            } else {
                name = userInfo.getNickName();
            }
            holder.tvMsg.setText(name);
            BBitmapUtils.displayAvatar(mActivity, userInfo.getHeadPortrait(), holder.rivAvatar);
            return convertView;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        private int getSectionForPosition(int position) {
            // Returns the character code of the row's letter, for example 'B' gives 66; letters
            // are never empty after getSortData.
            return mDataList.get(position).getLetters().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Scans from the top and returns the first row whose letter starts with that
            // character, or -1 when none does, which the index bar listener treats as no jump.
            for (int i = 0; i < getCount(); i++) {
                String letters = mDataList.get(i).getLetters();
                char firstChar = letters.charAt(0);
                if (section == firstChar) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Holds one row's views; the constructor binds them through ButterKnife by the row's view
         * ids.
         */
        static class ViewHolder {
            TextView tvLetter;
            ImageView ivSelected;
            RoundedImageView rivAvatar;
            TextView tvMsg;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
