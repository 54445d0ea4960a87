/*
 * Lets the user pick people from a list passed in through the intent. It then either posts the
 * chosen ids to a group-admin endpoint or, in single-pick modes, returns one user, forwards a
 * message, or shares a link or image with that person. init sorts the incoming friends into two
 * lists that hold the same element objects: mSourceDataList keeps every entry, while mDataList,
 * which the adapter reads directly, is refilled in place by the search filter. Selection flags
 * live on those shared elements, so a toggle in the filtered view is seen by the chip strip, the
 * complete button and the request builder, which all read mSourceDataList. The index bar and
 * section headers depend on getSortData setting each element's letter and on both lists staying
 * sorted by PinyinComparator.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cy.ychat.android.common.PinyinComparator;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BAddManageReq;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BCustomHorizontalScrollView;
import com.cy.ychat.android.view.BCustomIndexBar;
import com.makeramen.roundedimageview.RoundedImageView;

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

public class BSelectManageActivity extends BaseActivity {

    /**
     * Intent extra key for the incoming list of BSortSelectFriend. In the single-pick result it
     * carries an ArrayList of BUserInfo instead.
     */
    public static final String FRIENDS_LIST = "friends_list";
    public static final String ID = "id";
    /**
     * Read as a string extra in inviteFriend: "2" posts to the delete-admin endpoint, "3" to the
     * add-admin endpoint, and any other value makes the complete button do nothing.
     */
    public static final String TYPE = "type";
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
    /**
     * The displayed, filtered list. It is the same object the adapter holds, so it must be changed
     * in place and never reassigned, or the adapter would keep showing the old list.
     */
    private List<BSortSelectFriend> mDataList;
    /**
     * Full sorted list. Selection counting, the chip strip and request building all read this
     * list, so they ignore the current search filter.
     */
    private List<BSortSelectFriend> mSourceDataList;
    private SelectFriendAdapter mAdapter;
    /**
     * Chooses the behaviour in onItemClick, setCompleteView and the adapter: 4 returns the tapped
     * user, 5 forwards mMessageContent, 6 and 7 share, and other values toggle selection. The
     * adapter receives its value once at construction.
     */
    private int mType;
    private MessageContent mMessageContent;
    private String mId;
    private MaterialDialog mDlgSubmit;
    private String shareTitle;
    private String shareName;
    private String thumbUrl;
    private SpannableString hint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        // Binding must happen before init, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Title text means "Select administrator".
        tvTitle.setText("选择管理员");

        cubIndex.setTextView(tvDialog);

        // The extra must be present as an ArrayList; if it is missing this yields null and the
        // loop in getSortData throws.
        ArrayList<BSortSelectFriend> friendList = (ArrayList<BSortSelectFriend>) getIntent().getSerializableExtra(FRIENDS_LIST);
        // getSortData runs twice on the same input. This gives two separate ArrayLists holding the
        // same element objects, and the second call leaves the index bar showing the full list's
        // letters.
        mSourceDataList = getSortData(friendList);
        mAdapter = new SelectFriendAdapter(mActivity, mDataList = getSortData(friendList), mType);
        lvData.setAdapter(mAdapter);
        cubIndex.setOnTouchingLetterChangedListener(new BCustomIndexBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int touchingType, String s) {
                // The touched letter's char is matched against each row's first letter. For
                // example, "B" selects the first B row; -1 means no row has that letter, so the
                // list does not move.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvData.setSelection(position);
                }

                // For touchingType 0 or 1 the list is then always reset to the top, overriding any
                // letter jump just made.
                if (touchingType == 0 || touchingType == 1) {
                    lvData.setSelection(0);
                }
            }

        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly, because the adapter renders that list and
                // its getItem returns null.
                BSortSelectFriend friend = mDataList.get(position);
                if (mType == 4) {
                    // Single-pick return: the tapped user goes back in a one-element ArrayList
                    // under FRIENDS_LIST with RESULT_OK.
                    ArrayList<BUserInfo> list = new ArrayList<>();
                    list.add(friend.getUserInfo());
                    Intent intent = new Intent();
                    intent.putExtra(FRIENDS_LIST, list);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mType == 5) {
                    // Here an empty note name also falls through to the nickname, and the in-group
                    // nickname is never used, unlike the list label.
                    String name = "";
                    if (!TextUtils.isEmpty(friend.getUserInfo().getNoteName())) {
                        name = friend.getUserInfo().getNoteName();
                    } else {
                        name = friend.getUserInfo().getNickName();
                    }
                    repeatMessage(friend.getUserInfo().getUserId(), Conversation.ConversationType.PRIVATE, name);
                } else if (mType == 6) {
                    shareMessage(friend.getUserInfo().getUserId(),friend.getUserInfo().getNickName(),friend.getUserInfo().getHeadPortrait(),Conversation.ConversationType.PRIVATE);
                }else if (mType == 7) {
                    shareImageMessage(friend.getUserInfo().getUserId(),friend.getUserInfo().getNickName(),friend.getUserInfo().getHeadPortrait(),Conversation.ConversationType.PRIVATE);
                } else {
                    // Entries that cannot be selected ignore taps. A toggle is followed by a list
                    // redraw, a button text refresh and a chip strip rebuild.
                    if (friend.isCanSelect()) {
                        friend.setSelected(!friend.isSelected());
                        mAdapter.notifyDataSetChanged();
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
                // Each edit refilters with the trimmed text, so an all-space query acts like an
                // empty one and restores the full list.
                filterData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets the initial button text, counting any entries that arrive already selected, for
        // example "完成(0)" ("Done (0)") when none are.
        setCompleteView();
    }

    /**
     * Both callbacks set RESULT_OK and finish. The second opens MainActivity first, so the user
     * ends up there instead of back at the caller.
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
                startActivity(new Intent(BSelectManageActivity.this, MainActivity.class));
                setResult(RESULT_OK);
                finish();
            }
        }).show();
    }

    private void shareMessage(String targetId, String name, String avatar, Conversation.ConversationType type) {
        // Builds a preview showing the recipient's avatar and name, the link title prefixed with
        // "[分享链接]" ("[shared link]"), and an optional note field.
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_share_url_view, null);
        final ImageView avatarImage = (ImageView) dialogContent.findViewById(R.id.avatar);
        TextView nameText = (TextView) dialogContent.findViewById(R.id.name);
        TextView contentText = (TextView) dialogContent.findViewById(R.id.content);
        final EditText editText = (EditText) dialogContent.findViewById(R.id.editText);
        editText.setHint(new SpannableString(hint));
        Glide.with(this).load(avatar).into(avatarImage);
        nameText.setText(name);
        contentText.setText("[分享链接]" + shareTitle);

        BCustomDialog.shareUrlAlert(this, dialogContent, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {


                // The shared content is sent first. If the note is empty, its success opens the
                // stay-or-leave dialog; otherwise that dialog waits for the note's own send. The
                // note is read again when the callback fires, and failures are only logged.
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, mMessageContent), null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (TextUtils.isEmpty(editText.getText())) {
                            showStayOrLeaveDialog();
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        Log.e("share", "url-失败--》" + errorCode.getValue() + "," + errorCode.getMessage());
                    }
                });

                // A non-empty note goes out as a separate text message, started right away without
                // waiting for the first send to finish.
                if (!TextUtils.isEmpty(editText.getText())) {
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(editText.getText().toString())), null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            showStayOrLeaveDialog();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("share", "text-失败--》" + errorCode.getValue() + "," + errorCode.getMessage());

                        }
                    });
                }

            }
        }).show();
    }


    /**
     * Same flow as shareMessage, except the preview loads the image at thumbUrl instead of showing
     * a link title. The same send order and dialog rule apply.
     */
    private void shareImageMessage(String targetId, String name, String avatar, Conversation.ConversationType type) {
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_share_image_view, null);
        final ImageView avatarImage = (ImageView) dialogContent.findViewById(R.id.avatar);
        TextView nameText = (TextView) dialogContent.findViewById(R.id.name);
        ImageView imageView = (ImageView) dialogContent.findViewById(R.id.image);
        final EditText editText = (EditText) dialogContent.findViewById(R.id.editText);
        editText.setHint(new SpannableString(hint));

        Glide.with(this).load(avatar).into(avatarImage);
        Glide.with(this).load(thumbUrl).into(imageView);

        nameText.setText(name);

        BCustomDialog.shareUrlAlert(this, dialogContent, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, mMessageContent), null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (TextUtils.isEmpty(editText.getText())) {
                        showStayOrLeaveDialog();
                        }
                  }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("share", "image-失败--》" + errorCode.getValue() + "," + errorCode.getMessage());

                    }

                });


                if (!TextUtils.isEmpty(editText.getText())) {
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(editText.getText().toString())), null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            showStayOrLeaveDialog();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("share", "text-失败--》" + errorCode.getValue() + "," + errorCode.getMessage());

                        }
                    });
                }
            }
        }).show();
    }

    private void repeatMessage(String targetId, Conversation.ConversationType type, String name) {
        // Asks for confirmation ("发送消息给", "send message to", plus the name) with Send and Cancel
        // buttons before sending mMessageContent.
        BCustomDialog.alert(this, "发送消息给 " + name, "发送", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Message message = Message.obtain(targetId, type, mMessageContent);
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                        // Success shows "sent", returns RESULT_OK and closes. Failure only shows
                        // "发送失败" ("send failed"), leaving the screen open for another pick.
                        BToastUtils.showShort(mActivity, "发送成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        BToastUtils.showShort(mActivity, "发送失败");
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }
                });
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the search box empty, a delete key press removes the last chip in the strip by
        // simulating its click, which also deselects that person. For example, with three chips
        // the child at index 2 is clicked.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (edtSearch.getText().toString().length() == 0) {
                int selectedChild = llytSelectdFriends.getChildCount();
                if (selectedChild != 0) {
                    llytSelectdFriends.getChildAt(selectedChild - 1).callOnClick();
                }
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false for every key, so the event is never reported as consumed.
        return false;
    }

    private void setSelectedView() {
        // Rebuilds the strip from scratch in mSourceDataList order, so chips follow the sorted
        // list rather than the order in which people were selected.
        llytSelectdFriends.removeAllViews();
        for (final BSortSelectFriend sortSelectFriend : mSourceDataList) {
            if (sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                View view = getLayoutInflater().inflate(R.layout.item_select_friend, llytSelectdFriends, false);
                RoundedImageView rivAvatar = (RoundedImageView) view.findViewById(R.id.riv_avatar);
                BBitmapUtils.displayAvatar(this, sortSelectFriend.getUserInfo().getHeadPortrait(), rivAvatar);
                // A chip click flips the person's flag to unselected and refreshes everything.
                // removeView takes the chip out at once, even though setSelectedView rebuilds the
                // strip right after.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llytSelectdFriends.removeView(v);
                        sortSelectFriend.setSelected(!sortSelectFriend.isSelected());
                        mAdapter.notifyDataSetChanged();
                        setSelectedView();
                        setCompleteView();
                    }
                });
                llytSelectdFriends.addView(view);
                // Posted 50 ms later so the scroll happens after the new chips are laid out. One
                // post is queued per selected chip.
                tvComplete.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hsvSelectdFriends.smoothScrollTo(20000, 0);
                    }
                }, 50);
            }
        }
    }

    /**
     * 设置完成按钮
     */
    private void setCompleteView() {
        // Counts only in modes 0 to 4. In any other mode the count stays 0, so the else branch
        // shows "完成(0)".
        int curSelectedFriends = 0;
        for (BSortSelectFriend sortSelectFriend : mSourceDataList) {
            switch (mType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    if (sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                        curSelectedFriends++;
                    }
                    break;
            }
        }

        // The button is made visible when at least one entry is selected, except that mode 0 needs
        // at least two. For example, mode 2 with 3 selected gives "删除(3)" ("Delete (3)"), while
        // mode 0 with 1 selected falls to the else branch, "完成(1)". The else branch only rewrites
        // the text and never changes visibility.
        if (curSelectedFriends != 0 && (mType != 0 || curSelectedFriends != 1)) {
            tvComplete.setVisibility(View.VISIBLE);
            switch (mType) {
                case 0:
                    tvComplete.setText("完成(" + curSelectedFriends + ")");
                    break;
                case 1:
                    tvComplete.setText("完成(" + curSelectedFriends + ")");
                    break;
                case 2:
                    tvComplete.setText("删除(" + curSelectedFriends + ")");
                    break;
                case 3:
                    tvComplete.setText("完成(" + curSelectedFriends + ")");
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    tvComplete.setText("");
                    break;
            }
        } else {
            tvComplete.setText("完成(" + curSelectedFriends + ")");
        }
    }

    private void filterData(String filterStr) {
        // Clearing and refilling in place keeps the adapter's reference to this list valid.
        mDataList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            mDataList.addAll(mSourceDataList);
        } else {
            for (BSortSelectFriend sortSelectFriend : mSourceDataList) {

                String noteName = sortSelectFriend.getUserInfo().getNoteName();
                String nickNameInGroup = sortSelectFriend.getUserInfo().getNickNameInGroup();
                String nickName = sortSelectFriend.getUserInfo().getNickName();
                String mobilePhone = sortSelectFriend.getUserInfo().getMobilePhone();

                // Fields are tried in order: note name, in-group nickname, nickname, phone. An
                // entry is added at most once, on the first non-null field that either contains
                // the query or whose getSelling form starts with it. Both tests are
                // case-sensitive.
                if (noteName != null && ((noteName.indexOf(filterStr.toString()) != -1) || BCharacterParser.getInstance().getSelling(noteName).startsWith(filterStr.toString()))) {
                    mDataList.add(sortSelectFriend);
                } else if (nickNameInGroup != null && ((nickNameInGroup.indexOf(filterStr.toString()) != -1) || BCharacterParser.getInstance().getSelling(nickNameInGroup).startsWith(filterStr.toString()))) {
                    mDataList.add(sortSelectFriend);
                } else if (nickName != null && ((nickName.indexOf(filterStr.toString()) != -1) || BCharacterParser.getInstance().getSelling(nickName).startsWith(filterStr.toString()))) {
                    mDataList.add(sortSelectFriend);
                } else if (mobilePhone != null && ((mobilePhone.indexOf(filterStr.toString()) != -1) || BCharacterParser.getInstance().getSelling(mobilePhone).startsWith(filterStr.toString()))) {
                    mDataList.add(sortSelectFriend);
                }
            }
        }
        // Re-sorts the matches and rebuilds the index from them, so the bar offers only letters
        // present in the filtered rows.
        Collections.sort(mDataList, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(mDataList));
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Labels each entry with a non-null note name, else an in-group nickname, else a nickname. The
     * first character of its getSelling form becomes the section letter: for example, "w" becomes
     * "W", while a digit or an empty result becomes "#".
     */
    private List<BSortSelectFriend> getSortData(List<BSortSelectFriend> beginFriendList) {
        List<BSortSelectFriend> listResult = new ArrayList<>();
        for (BSortSelectFriend sortSelectFriend : beginFriendList) {
            // The input elements themselves are mutated and collected, not copied, which is why
            // both lists built in init share them.
            BUserInfo userInfo = sortSelectFriend.getUserInfo();
            String selectName = "";

            if (userInfo.getNoteName() != null) {
                selectName = userInfo.getNoteName();
            } else if (userInfo.getNickNameInGroup() != null) {
                selectName = userInfo.getNickNameInGroup();
            } else {
                selectName = userInfo.getNickName();
            }

            String pinyin = BCharacterParser.getInstance().getSelling(selectName);
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]|[a-z]")) {
                sortSelectFriend.setLetters(sortString.toUpperCase());
            } else {
                sortSelectFriend.setLetters("#");
            }
            listResult.add(sortSelectFriend);

        }

        // Sorting makes rows with the same letter adjacent, which the adapter's header logic and
        // getIndexListBySortModel both depend on.
        Collections.sort(listResult, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(listResult));
        return listResult;
    }

    public List<String> getIndexListBySortModel(List<BSortSelectFriend> datas) {
        // Keeps each letter that differs from the previous row's. On sorted input this yields the
        // distinct letters in order, for example [A,A,B,B,#] gives [A,B,#]. An empty list gives an
        // empty index.
        List<String> indexList = new ArrayList<>();
        for (int index = 0; index < datas.size(); index++) {
            String currentStr = datas.get(index).getLetters();
            String previewStr = (index - 1) >= 0 ? datas.get(index - 1).getLetters() : "";
            if (index == 0) {
                indexList.add(currentStr);
            } else {
                if (!previewStr.equals(currentStr)) {
                    indexList.add(currentStr);
                }
            }
        }
        return indexList;
    }

    /**
     * Target of both bound clicks. Cancel closes the screen without setting a result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                inviteFriend();
                break;
        }
    }


    private void inviteFriend() {

        if ("2".equals(getIntent().getStringExtra(TYPE))) {
            // Joins the selected ids with commas: for example, u1 and u2 give "u1,u2,", and the
            // substring below drops the trailing comma to give "u1,u2".
            String str = "";
            for (BSortSelectFriend sortSelectFriend : mSourceDataList) {
                if (sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                    str += sortSelectFriend.getUserInfo().getUserId() + ",";
                }
            }

            String token = BDataManager.getInstance().readToken(mActivity);
            // With nothing selected, no request is sent and nothing is shown.
            if (str.isEmpty()) {
                return;
            }
            // The request carries the joined ids, the "id" extra (the same key as ID) and the
            // stored token.
            BAddManageReq invite = new BAddManageReq(str.substring(0, str.length() - 1), getIntent().getStringExtra("id"), token);

            BHttpUtils.postJson(BConsts.DEL_ADMIN, invite, new BHttpUtils.ResultCallback<BResultBase>() {
                @Override
                public void onError(Call request, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                }

                @Override
                public void onResponse(Call request, BResultBase baseResult) {
                    // Success returns result code 44 and closes. A server-reported failure goes to
                    // BResultBase.handleError, and a transport error shows "请求失败" ("request
                    // failed").
                    if (baseResult.isSuccessful()) {
                        setResult(44);
                        finish();
                    } else {
                        BResultBase.handleError(mActivity, baseResult);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        } else if ("3".equals(getIntent().getStringExtra(TYPE))) {

            // Same steps as the "2" branch, but posts to ADD_ADMIN.
            String str = "";
            for (BSortSelectFriend sortSelectFriend : mSourceDataList) {
                if (sortSelectFriend.isCanSelect() && sortSelectFriend.isSelected()) {
                    str += sortSelectFriend.getUserInfo().getUserId() + ",";
                }
            }

            String token = BDataManager.getInstance().readToken(mActivity);
            if (str.isEmpty()) {
                return;
            }
            BAddManageReq invite = new BAddManageReq(str.substring(0, str.length() - 1), getIntent().getStringExtra("id"), token);

            BHttpUtils.postJson(BConsts.ADD_ADMIN, invite, new BHttpUtils.ResultCallback<BResultBase>() {
                @Override
                public void onError(Call request, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                }

                @Override
                public void onResponse(Call request, BResultBase baseResult) {
                    if (baseResult.isSuccessful()) {
                        setResult(44);
                        finish();
                    } else {
                        BResultBase.handleError(mActivity, baseResult);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Renders mDataList rows with a letter header on the first row of each letter, a selection
     * icon, a label and an avatar. It holds the caller's list reference, so the caller's in-place
     * changes appear after notifyDataSetChanged.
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (null == view) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_select_friend, viewGroup, false);
                holder = new ViewHolder(view);
                // The icon is hidden only when a row view is first inflated. Recycled views keep
                // that state, which matches because mType is fixed for the adapter's life.
                if (mType == 4 || mType == 5 || mType == 6 || mType == 7) {
                    holder.ivSelected.setVisibility(View.GONE);
                }
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            BSortSelectFriend friend = mDataList.get(i);
            // The header shows only on the first row carrying this letter: rows [A,A,B] show
            // headers on rows 0 and 2.
            int section = getSectionForPosition(i);
            if (i == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(friend.getLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }

            // Non-selectable entries show selected_icon1 when selected, otherwise nothing visible.
            // Selectable entries show selected_icon2 when selected and selected_icon0 otherwise.
            if (!friend.isCanSelect()) {
                if (friend.isSelected()) {
                    holder.ivSelected.setImageResource(R.mipmap.selected_icon1);
                } else {
                    holder.ivSelected.setImageResource(R.color.transparent);
                }
            } else {
                if (friend.isSelected()) {
                    holder.ivSelected.setImageResource(R.mipmap.selected_icon2);
                } else {
                    holder.ivSelected.setImageResource(R.mipmap.selected_icon0);
                }
            }

            BUserInfo userInfo = friend.getUserInfo();
            String selectName = "";
            // Same fallback order as getSortData, so each label agrees with the letter it is
            // sorted under.
            if (userInfo.getNoteName() != null) {
                selectName = userInfo.getNoteName();
            } else if (userInfo.getNickNameInGroup() != null) {
                selectName = userInfo.getNickNameInGroup();
            } else {
                selectName = userInfo.getNickName();
            }
            holder.tvMsg.setText(selectName);
            BBitmapUtils.displayAvatar(mActivity, userInfo.getHeadPortrait(), holder.rivAvatar);

            return view;
        }

        public int getPositionForSection(int section) {// 当前分类首字母的下标位置
            // Linear scan comparing the first char of each row's letter with section as a char
            // code; returns -1 when no row matches. Every row needs a non-empty letter, which
            // getSortData always sets.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = mDataList.get(i).getLetters();
                char firstChar = sortStr.charAt(0);
                if (section == firstChar) {
                    return i;
                }
            }
            return -1;
        }

        private int getSectionForPosition(int position) {// 根据listView当前的position获取其对应的首字母的char
            // ASCII
            return mDataList.get(position).getLetters().charAt(0);
        }

        /**
         * Filled by ButterKnife.bind in the constructor; the field names must match those the row
         * binder assigns.
         */
        static class ViewHolder {
            RoundedImageView rivAvatar;
            TextView tvLetter;
            TextView tvMsg;
            ImageView ivSelected;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
