/*
 * Reads the phone's contacts and keeps the numbers that look like mobile numbers. It sends them to
 * the server to learn which belong to registered users and which are already friends, then shows
 * the result as a letter-sorted list with an index bar and a search header. init reads the
 * contacts once to decide whether to go on; checkContacts rereads them, posts the numbers and, on
 * success, merges the server flags into the local items by position. getSortData gives each item a
 * section letter and sorts, filterData narrows mSourceDataList into mDataList, and the adapter
 * renders mDataList, which it shares with the activity by reference. Returning RESULT_OK from a
 * friend request reruns checkContacts.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BCharacterParser;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.PinyinComparator;
import com.cy.ychat.android.pojo.BRequestMakeFriend;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultCheckContacts;
import com.cy.ychat.android.pojo.BResultCheckContacts.CheckContactsItem;
import com.cy.ychat.android.pojo.BSortModelCheckContacts;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BKeyBoardUtils;
import com.cy.ychat.android.util.BRegexUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BCustomIndexBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 手机联系人匹配列表
 */

public class BAddFreindPhoneContactsActivity extends BaseActivity {

    /**
     * 关闭按钮
     */
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * 匹配列表
     */
    @BindView(R.id.lv_data)
    ListView lvData;

    /**
     * 索引字母列表
     */
    @BindView(R.id.cub_index)
    BCustomIndexBar cubIndex;

    /**
     * 字母拖拽提示
     */
    @BindView(R.id.tv_dialog)
    TextView tvDialog;

    @BindView(R.id.test_time)
    TextView testTime;

    private CheckContactsAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so it must be cleared and refilled in place,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<BSortModelCheckContacts> mDataList = new ArrayList<>();
    /**
     * Filled only by a successful server response, from its own getSortData call; filterData reads
     * it as the full list to filter.
     */
    private List<BSortModelCheckContacts> mSourceDataList; // 未经过滤的列表
    private MaterialDialog mDlgSubmit; // 提交弹出框
    private ViewHolder mViewHolder;
    /**
     * time1 holds a System.nanoTime start mark and time2 the elapsed nanoseconds; dividing time2
     * by 1000000 gives milliseconds, e.g. 2500000 ns appends 2.5.
     */
    private long time1;
    private double time2;
    /**
     * Steps append to it in order: local read count and time, request round trip, then local
     * merge.
     */
    private StringBuffer mStrTimeMsg = new StringBuffer(); // 耗时统计信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contacts);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Created here but shown only after the list and its listeners are set up; the request's
        // onFinish dismisses it.
        mDlgSubmit = BCustomDialog.loading(this, "匹配中...");
        cubIndex.setTextView(tvDialog);

        time1 = System.nanoTime();
        // This read only decides whether to go on and records the count; checkContacts reads the
        // contacts again for the request.
        List<CheckContactsItem> contactsPhoneList = getContactsPhoneList();
        time2 = System.nanoTime() - time1;
        mStrTimeMsg.append("本地联系人号码匹配条数：");
        mStrTimeMsg.append(contactsPhoneList.size());
        mStrTimeMsg.append("\n");
        mStrTimeMsg.append("读取本地联系人信息消耗时间：");
        mStrTimeMsg.append(time2 / 1000000);

        // With no mobile-number contacts the screen closes at once, so nothing below runs,
        // including the request.
        if (contactsPhoneList.size() == 0) {
            BToastUtils.showShort(mActivity, "手机通讯录为空");
            finish();
            return;
        } else {
            // The adapter starts on the empty mDataList; rows appear only when the server response
            // fills it.
            lvData.setAdapter(mAdapter = new CheckContactsAdapter(mActivity, mDataList));

            View viewSearch = LayoutInflater.from(mActivity).inflate(R.layout.header_search, lvData, false);
            mViewHolder = new ViewHolder(viewSearch);
            // Tapping the search row swaps the hint row for the text field and opens the keyboard
            // on it.
            mViewHolder.flytSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewHolder.llytSearch.setVisibility(View.INVISIBLE);
                    mViewHolder.edtSearch.setVisibility(View.VISIBLE);
                    mViewHolder.edtSearch.requestFocus();
                    BKeyBoardUtils.openKeybord(mViewHolder.edtSearch, mActivity);
                }
            });

            // 输入搜索过滤
            mViewHolder.edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the text restores the hint row; filterData still runs with the
                    // empty string, which refills the full list.
                    if (s.length() == 0) {
                        mViewHolder.llytSearch.setVisibility(View.VISIBLE);
                        mViewHolder.edtSearch.setVisibility(View.INVISIBLE);
                    }
                    filterData(s.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // As a header, the search view takes list position 0, which shifts every adapter row
            // down by one.
            lvData.addHeaderView(viewSearch);

            lvData.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // 在开始滚动的时候，触发软键盘的隐藏事件
                    if (scrollState == 1) {
                        // Scroll state 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so the keyboard
                        // closes once the user starts dragging, and an empty search field goes
                        // back to the hint row.
                        BKeyBoardUtils.closeKeybord(mViewHolder.edtSearch, mActivity);
                        if (mViewHolder.edtSearch.getText().length() == 0) {
                            mViewHolder.llytSearch.setVisibility(View.VISIBLE);
                            mViewHolder.edtSearch.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

            cubIndex.setOnTouchingLetterChangedListener(new BCustomIndexBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(int action, String s) {
                    // The letter's char code is looked up in the adapter, and position + 1 skips
                    // the header row; e.g. the first 'B' contact at adapter position 4 is list
                    // position 5. A letter with no contacts returns -1 and leaves the list where
                    // it is.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lvData.setSelection(position + 1);
                    }
                    // When action is 0 the list is then moved to the top, overriding the jump
                    // above.
                    if (action == 0) {
                        lvData.setSelection(0);
                    }

                }

            });


            mDlgSubmit.show();
            checkContacts();
        }
    }

    /**
     * 根据输入的内容过滤数据
     */
    private void filterData(String filterStr) {
        // An empty filter restores every contact. Otherwise a contact is kept when its note name,
        // else its nickname, else its phone contains the filter text (case-sensitive) or has a
        // BCharacterParser.getSelling string that starts with it. The else-if chain adds each
        // contact at most once; e.g. filter "12" keeps a contact whose phone is "51234" even when
        // neither name matches. The result is re-sorted and the index bar rebuilt from the letters
        // that remain.
        mDataList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            mDataList.addAll(mSourceDataList);
        } else {
            for (BSortModelCheckContacts fc : mSourceDataList) {
                String nickName = fc.getCheckContactsItem().getContactInfo().getNickName();
                String noteName = fc.getCheckContactsItem().getContactInfo().getNoteName();
                String mobilePhone = fc.getCheckContactsItem().getContactInfo().getMobilePhone();
                if (noteName != null && (noteName.indexOf(filterStr.toString()) != -1 ||
                        BCharacterParser.getInstance().getSelling(noteName).startsWith(filterStr.toString()))) {
                    mDataList.add(fc);
                } else if (nickName != null && (nickName.indexOf(filterStr.toString()) != -1 ||
                        BCharacterParser.getInstance().getSelling(nickName).startsWith(filterStr.toString()))) {
                    mDataList.add(fc);
                } else if (mobilePhone != null && (mobilePhone.indexOf(filterStr.toString()) != -1 || BCharacterParser.getInstance().getSelling(mobilePhone).startsWith(filterStr.toString()))) {
                    mDataList.add(fc);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(mDataList, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(mDataList));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collapses the section letters of an already sorted list into one entry per run, keeping
     * their order; e.g. letters A, A, B, B, # give [A, B, #], and an empty list gives an empty
     * index. It compares only neighbours, so it needs sorted input.
     */
    public List<String> getIndexListBySortModel(List<BSortModelCheckContacts> list) {
        List<String> slist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String letter = list.get(i).getLetters();
            if (i == 0) {
                slist.add(letter);// 首位字母直接加入
            } else {
                // 前一个字母和当前字母不等时加入
                if (!list.get(i - 1).getLetters().equals(letter)) {
                    slist.add(letter);
                }
            }
        }
        return slist;
    }

    /**
     * 向服务器匹配本地联系人
     */
    private void checkContacts() {
        // Restarts the timer, so the logged request time covers the contact reread as well as the
        // network call.
        time1 = System.nanoTime();
        // The callback captures this freshly read list and matches response entries to it by
        // index, so the server must answer in the order of the posted numbers.
        List<CheckContactsItem> phontContactsList = getContactsPhoneList();
        List<String> phoneList = new ArrayList<>();
        for (CheckContactsItem model : phontContactsList) {
            phoneList.add(model.getContactInfo().getMobilePhone());
        }
        BRequestMakeFriend requestParam = new BRequestMakeFriend(this);
        requestParam.setMobilePhones(phoneList);
        BHttpUtils.postJson(BConsts.CHECK_FRIEND_ADDRESS, requestParam, new BHttpUtils.ResultCallback<BResultCheckContacts>() {

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                finish();
            }

            @Override
            public void onResponse(Call call, BResultCheckContacts response) {
                if (response.isSuccessful()) {

                    time2 = System.nanoTime() - time1;
                    mStrTimeMsg.append("\n");
                    mStrTimeMsg.append("接口请求返回消耗时间：");
                    mStrTimeMsg.append(time2 / 1000000);
                    time1 = System.nanoTime();


                    // Copies the registration and friend flags from response entry i onto local
                    // item i; friendInfo is copied only for registered entries, and the adapter
                    // reads it only when hasRegistered is 1.
                    List<CheckContactsItem> responseList = response.getData().getFriends();
                    for (int i = 0; i < responseList.size(); i++) {
                        phontContactsList.get(i).setHasRegistered(responseList.get(i)
                                .getHasRegistered());
                        phontContactsList.get(i).setIsMyFriend(responseList.get(i).
                                getIsMyFriend());
                        if (responseList.get(i).getHasRegistered() == 1) {
                            phontContactsList.get(i).setFriendInfo(responseList.get(i)
                                    .getFriendInfo());
                        }
                    }

                    // getSortData is called twice, so mSourceDataList and mDataList hold different
                    // wrapper objects around the same contact items; each call also resets the
                    // index bar for the full list.
                    mSourceDataList = getSortData(phontContactsList);
                    mDataList.clear();
                    mDataList.addAll(getSortData(phontContactsList));
                    mAdapter.notifyDataSetChanged();

                    time2 = System.nanoTime() - time1;
                    mStrTimeMsg.append("\n");
                    mStrTimeMsg.append("本地重新匹配赋值消耗时间：");
                    mStrTimeMsg.append(time2 / 1000000);
                } else {
                    BResultBase.handleError(mActivity, response);
                    finish();
                }

            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });

    }

    /**
     * 读取本地联系号码
     * 需要权限
     */
    private List<CheckContactsItem> getContactsPhoneList() {

        // Queries every phone-number row of the contacts provider, so a contact with two mobile
        // numbers yields two items, each carrying the contact's display name.
        List<CheckContactsItem> phoneList = new ArrayList<>();

        //ContentResolver是用来定位ContentProvider
        ContentResolver cr = getContentResolver();

        // Column order here fixes the cursor indexes read below: 0 is the photo URI, 1 the number,
        // 2 the display name.
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};

        Uri contactCuri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        //读取通讯录
        Cursor cursor = cr.query(contactCuri, projection, null, null, null);

        // A null cursor gives an empty list, which makes init close the screen.
        if (null != cursor) {
            while (cursor.moveToNext()) {
                //photo_uri
                String iconUrl = cursor.getString(0);
                String numberStr = cursor.getString(1);
                String displayName = cursor.getString(2);
                // Spaces, hyphens and plus signs are stripped before the mobile-number check, e.g.
                // "+1 23-45" becomes "12345"; that cleaned string is what is stored and later sent
                // to the server.
                numberStr = numberStr.replace(" ", "");
                numberStr = numberStr.replace("-", "");
                numberStr = numberStr.replace("+", "");
                // Rows whose cleaned number fails BRegexUtils.isMobilePhoneNumber are dropped
                // entirely.
                if (BRegexUtils.isMobilePhoneNumber(numberStr)) {
                    CheckContactsItem item = new CheckContactsItem();

                    BUserInfo contactInfo = new BUserInfo();
                    contactInfo.setNickName(displayName);
                    contactInfo.setHeadPortrait(iconUrl);
                    contactInfo.setMobilePhone(numberStr);

                    item.setContactInfo(contactInfo);

                    phoneList.add(item);
                }

            }
            cursor.close();
        }

        return phoneList;
    }

    /**
     * 生成按首字母排序的列表数据并更新索引
     *
     * @param phontContactsList 联系人列表
     */
    private List<BSortModelCheckContacts> getSortData(List<CheckContactsItem> phontContactsList) {
        // Wraps each contact in a new sort model and labels it with a section letter taken from
        // the note name, or from the nickname when the note name is null.
        List<BSortModelCheckContacts> mSortList = new ArrayList<>();
        // 为了并并不会去对原始数据list造成污染,所以创建一个新的数据源
        for (CheckContactsItem data : phontContactsList) {
            BSortModelCheckContacts sortData = new BSortModelCheckContacts();
            sortData.setCheckContactsItem(data);
            //首先要汉字转拼音，然后在转化为大写的拼音(比如：李--->LI)
            String pinyin = BCharacterParser.getInstance().getSelling(data.getContactInfo().getNoteName() == null ? data.getContactInfo().getNickName() : data.getContactInfo().getNoteName());
            // The first character of the getSelling string decides the section: a Latin letter
            // becomes its upper case, e.g. "li" gives "L". An empty string or any other first
            // character, e.g. "3", gives "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]|[a-z]")) {
                sortData.setLetters(sortString.toUpperCase());
            } else {
                sortData.setLetters("#");
            }
            mSortList.add(sortData);
        }
        // Sorts with PinyinComparator, then builds the index bar from the sorted list, since
        // getIndexListBySortModel only merges neighbouring letters.
        Collections.sort(mSortList, new PinyinComparator());//根据a-z进行排序源数据
        cubIndex.setIndexList(getIndexListBySortModel(mSortList));

        return mSortList;
    }

    /**
     * 匹配列表适配器
     */
    public static class CheckContactsAdapter extends BaseAdapter {

        private Activity mActivity;
        /**
         * Holds the activity's mDataList itself, so changes made there show after
         * notifyDataSetChanged without passing a new list.
         */
        private List<BSortModelCheckContacts> mDataList;

        public CheckContactsAdapter(Activity activity, List<BSortModelCheckContacts> list) {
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
            ViewHolder vh;
            if (null == convertView) {
                // Recycled rows reuse the ViewHolder stored as the view tag, so every visible
                // state below must be set again on each call.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_phone_contacts, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            BSortModelCheckContacts sortData = mDataList.get(position);
            // A row shows its section letter only when it is the first row with that letter; e.g.
            // with letters A, A, B, row 2 shows B and row 1 hides its A.
            int section = getSectionForPosition(position);
            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                vh.tvLetter.setVisibility(View.VISIBLE);
                vh.tvLetter.setText(sortData.getLetters());
            } else {
                vh.tvLetter.setVisibility(View.GONE);
            }

            // 联系人
            final CheckContactsItem contactsItem = sortData.getCheckContactsItem();

            // Both status views start hidden on every bind, because a recycled row may still show
            // another contact's button or label.
            vh.tvAccept.setVisibility(View.INVISIBLE);
            vh.tvAlert.setVisibility(View.INVISIBLE);


            vh.tvContactName.setText(contactsItem.getContactInfo().getNickName());

            // Registered users get an Add button when not yet friends, or an Added label
            // otherwise, plus the server-side note name or nickname and avatar. Unregistered
            // contacts get an Invite button and the phone's own photo.
            if (contactsItem.getHasRegistered() == 1) {  // 系统用户
                if (contactsItem.getIsMyFriend() == 0) {  // 添加
                    vh.tvAccept.setVisibility(View.VISIBLE);
                    vh.tvAccept.setText("添加");
                    vh.tvAccept.setBackgroundResource(R.drawable.selector_drawable_main_button);
                } else {  //已添加
                    vh.tvAlert.setVisibility(View.VISIBLE);
                    vh.tvAlert.setText("已添加");
                }
                vh.tvNickname.setVisibility(View.VISIBLE);
                String nickName = contactsItem.getFriendInfo().getNoteName() == null ? contactsItem
                        .getFriendInfo().getNickName() : contactsItem.getFriendInfo().getNoteName();
                vh.tvNickname.setText("示例商城：" + nickName);
                BBitmapUtils.displayAvatar(mActivity, contactsItem.getFriendInfo().getHeadPortrait(), vh.rivAvatar);
            } else { // 邀请
                vh.tvAccept.setVisibility(View.VISIBLE);
                vh.tvAccept.setText("邀请");
                vh.tvAccept.setBackgroundResource(R.drawable.selector_drawable_invite_button);

                vh.tvNickname.setVisibility(View.GONE);
                BBitmapUtils.displayAvatar(mActivity, contactsItem.getContactInfo().getHeadPortrait(), vh.rivAvatar);

            }

            // A new listener is set on each bind so it captures this row's contact. Unregistered
            // contacts get an SMS invitation; registered non-friends open the friend request
            // screen with request code 1, and its RESULT_OK makes the activity rerun
            // checkContacts. For friends the tap does nothing.
            vh.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contactsItem.getHasRegistered() == 0) {
                        // 非APP用户
                        BSystemUtils.openSMS(mActivity, contactsItem.getContactInfo().getMobilePhone(), "畅快示例商城，随时随地，想怎么聊就怎么聊，快来加入我们吧！");
                    }
                    if (contactsItem.getHasRegistered() == 1 && contactsItem.getIsMyFriend() == 0) {
                        Intent intent = new Intent(mActivity, AddFriendSendRequestActivity.class);
                        intent.putExtra("user_id", contactsItem.getFriendInfo().getUserId());
                        mActivity.startActivityForResult(intent, 1);
                    }


                }
            });

            // Only contacts flagged as friends open the contact detail screen, passed a
            // BUserInfoBrief whose display name prefers the note name over the nickname.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contactsItem.getIsMyFriend() == 1) {
                        String nickName = contactsItem.getFriendInfo().getNoteName() == null ? contactsItem
                                .getFriendInfo().getNickName() : contactsItem.getFriendInfo().getNoteName();
                        Intent intent = new Intent(mActivity, BContactInfoActivity.class);
                        BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                        userInfoBrief.setUserId(contactsItem.getFriendInfo().getUserId());
                        userInfoBrief.setShowName(nickName);
                        userInfoBrief.setHeadPortrait(contactsItem.getFriendInfo().getHeadPortrait());
                        intent.putExtra("user_info_brief", userInfoBrief);
                        mActivity.startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        /**
         * 获取该位置分类首字母的Char值
         *
         * @param position 位置
         */
        private int getSectionForPosition(int position) {
            // Returns the char code of the row's section letter, e.g. 'B' gives 66, the same key
            // getPositionForSection searches for.
            return mDataList.get(position).getLetters().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // A linear scan for the first row whose letter matches, so rows of one letter must be
            // contiguous; it returns -1 when no row has that letter, including on an empty list.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = mDataList.get(i).getLetters();
                char firstChar = sortStr.charAt(0);
                if (section == firstChar) {
                    return i;
                }
            }

            return -1;
        }

        static class ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tvLetter;
            @BindView(R.id.riv_avatar)
            RoundedImageView rivAvatar;
            @BindView(R.id.tv_contact_name)
            TextView tvContactName;
            @BindView(R.id.tv_nickname)
            TextView tvNickname;
            @BindView(R.id.tv_accept)
            TextView tvAccept;
            @BindView(R.id.tv_alert)
            TextView tvAlert;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the requestCode, reruns checkContacts so the friend flags and
        // buttons refresh.
        if (resultCode == RESULT_OK) {
            checkContacts();
        }
    }

    /**
     * Views of the search header inflated in init, distinct from the adapter's row holder of the
     * same name.
     */
    static class ViewHolder {
        @BindView(R.id.flyt_search)
        FrameLayout flytSearch;
        @BindView(R.id.llyt_search)
        LinearLayout llytSearch;
        @BindView(R.id.edt_search)
        EditText edtSearch;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        finish();
    }
}
