/*
 * Shows the friend list as rows grouped by first letter, with a header of shortcuts and a side
 * index bar that scrolls to a letter. onCreateView binds the fields, and onViewCreated registers
 * with EventBus and calls init. init builds the adapter over mDataList, adds the header and its
 * click handlers, then loads friends. setFriendListView fetches users and passes them to
 * getSortData, which gives each user a letter, sorts them and feeds the index bar, then refills
 * mDataList in place. EventBus events reload the list or update the header's new-friend badge.
 */
package com.cy.ychat.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.account.AddFriendNewFriendListActivity;
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.activity.account.BGroupListActivity;
import com.cy.ychat.android.activity.conversion.SearchAllActivity;
import com.cy.ychat.android.common.BCharacterParser;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.common.PinyinComparator;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BResultNewFriend;
import com.cy.ychat.android.pojo.BSortModelUser;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.view.BCustomIndexBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsFragment extends BaseFragment {
    /**
     * This list is shared with ContactsAdapter by reference, so setFriendListView clears and
     * refills this same list and the adapter sees new data without being replaced.
     */
    private List<BSortModelUser> mDataList = new ArrayList<>();
    private ContactsAdapter mAdapter;
    /**
     * Holds the header row's views, and the UpdateNewFriendsList handler writes the new-friend
     * badge through it.
     */
    private ViewHolder mViewHolder;

    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.cub_index)
    BCustomIndexBar cubIndex;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.tv_contractsnum)
    TextView tvContractsnum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered only in onDestroy, so the onEventMainThread handlers
        // below can receive events only after the view exists.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and the index bar are shown only while BDataManager reads a non-null token,
        // otherwise both are hidden; this is checked again on every resume.
        if (BDataManager.getInstance().readToken(getActivity()) != null) {
            cubIndex.setVisibility(View.VISIBLE);
            lvData.setVisibility(View.VISIBLE);
        }else {
            cubIndex.setVisibility(View.GONE);
            lvData.setVisibility(View.GONE);
        }
    }

    private void init() {
        // The index bar is given tvDialog to show the touched letter in.
        cubIndex.setTextView(tvDialog);
        lvData.setAdapter(mAdapter = new ContactsAdapter(mActivity, mDataList));
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.header_contacts, lvData, false);
        // The search entry is hidden here, so its click handler set below cannot be reached while
        // it stays hidden.
        headView.findViewById(R.id.flyt_search).setVisibility(View.GONE);
        mViewHolder = new ViewHolder(headView);

        mViewHolder.flytSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SearchAllActivity.class));
            }
        });
        mViewHolder.flytNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AddFriendNewFriendListActivity.class));
                ((MainActivity) mActivity).setContactsAlertVisibility(false);
            }
        });
        mViewHolder.flytGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, BGroupListActivity.class));
            }
        });
        mViewHolder.flytInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMWeb web = new UMWeb("http://www.baidu.com");
                web.setTitle("邀请你使用星语");
                web.setThumb(new UMImage(mActivity, R.mipmap.logo));  //自定义缩略图
                web.setDescription("我正在使用星语，你也来下载吧！");


                // Shares an invite web page to the WEIXIN platform through the Umeng ShareAction.
                // The callback only shows a toast for success, failure or cancel, and onStart does
                // nothing.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Toast.makeText(mActivity,"分享成功",Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Toast.makeText(mActivity,"分享失败",Toast.LENGTH_LONG).show();

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Toast.makeText(mActivity,"取消分享",Toast.LENGTH_LONG).show();

                            }
                        })
                        .share();
            }
        });
        mViewHolder.flytQrScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens only if the host's camera permission check returns true, and
                // request code 17 is the one onActivityResult matches.
                if (mActivity.checkPermissionCamera()) {
                    startActivityForResult(new Intent(mActivity, BQRReaderActivity.class), 17);
                }

            }
        });

        // With this one header, list position p shows adapter row p - 1, which is why the index
        // listener adds 1.
        lvData.addHeaderView(headView);
        cubIndex.setOnTouchingLetterChangedListener(new BCustomIndexBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int index, String s) {
                // Finds the first adapter row whose letter starts with the touched character. For
                // example, "B" with rows A, A, B gives 2, which is selected as list position 3. A
                // result of -1 means no row has that letter, and the list does not scroll.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // 列表有一个头部视图，需偏移一位
                    lvData.setSelection(position + 1);
                }
                // This runs after the letter lookup, so touching the first index entry always ends
                // at position 0, the header.
                if (index == 0) {
                    lvData.setSelection(0);
                }
            }
        });
        setFriendListView(true);
    }

    /**
     * 获取好友列表并显示
     */
    public void setFriendListView(boolean isLocal) {

        // On success the callback replaces the list contents through getSortData, which also
        // resets the index bar, then sets the count from the size of the raw user list.
        BDataManager.getInstance().getFriendList(mActivity, isLocal, new BDataManager.OnGetInfoCallBack<List<BUserInfo>>() {
            @Override
            public void onResponse(List<BUserInfo> userInfos) {
                mDataList.clear();
                mDataList.addAll(getSortData(userInfos));
                mAdapter.notifyDataSetChanged();
                tvContractsnum.setText(userInfos.size()+"个联系人");

            }

            @Override
            public void onError(Exception e) {
                // Failures are only logged, and the list keeps what it showed before.
                Log.d("MiMI","获取联系人列表失败= " + e.getMessage());
            }
        },true);
    }

    /**
     * Any UpdateFriendsList event reloads the list with isLocal set to true, as the first load in
     * init does.
     */
    public void onEventMainThread(BEventType.UpdateFriendsList event) {
        setFriendListView(true);
    }

    public void onEventMainThread(BEventType.UpdateNewFriendsList event) {
        BDataManager.getInstance().getNewFriendList(mActivity, true, new BDataManager.OnGetInfoCallBack<List<BResultNewFriend.NewFriendItem>>() {

            @Override
            public void onResponse(List<BResultNewFriend.NewFriendItem> newFriendItems) {
                // Counts the items whose getMakingStatus() and getIsSender() are both 0. For
                // example, three such items set the badge text to "3".
                int count = 0;
                for(BResultNewFriend.NewFriendItem item : newFriendItems) {
                    if (item.getMakingStatus() == 0 && item.getIsSender() == 0 ) {
                        count++;
                    }
                }
                // The badge is made INVISIBLE, not GONE, when the count is 0. It is switched back
                // to VISIBLE only from INVISIBLE, but it gets the new number whatever its state.
                if (count == 0) {
                    if (mViewHolder.tvNewFriend.getVisibility() == View.VISIBLE)
                        mViewHolder.tvNewFriend.setVisibility(View.INVISIBLE);
                }else{
                    if (mViewHolder.tvNewFriend.getVisibility() == View.INVISIBLE)
                        mViewHolder.tvNewFriend.setVisibility(View.VISIBLE);
                    mViewHolder.tvNewFriend.setText(String.valueOf(count));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 将用户列表按首字母排序，并更新索引栏
     */
    private List<BSortModelUser> getSortData(List<BUserInfo> userInfoList) {
        List<BSortModelUser> sortModels = new ArrayList<>();
        for (BUserInfo userInfo : userInfoList) {
            BSortModelUser sortModel = new BSortModelUser();
            sortModel.setUserInfo(userInfo);
            //汉字转换成拼音
            String pinyin = BCharacterParser.getInstance().getSelling(userInfo.getNoteName() == null ? userInfo.getNickName() : userInfo.getNoteName());
            // An empty pinyin string falls back to "#", otherwise only its first character is
            // kept.
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]|[a-z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            sortModels.add(sortModel);
        }

        // 根据a-z进行排序源数据
        Collections.sort(sortModels, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(sortModels));
        return sortModels;
    }

    /**
     * Collapses runs of equal letters into one entry each, so A, A, B gives [A, B]. Equal letters
     * that are not adjacent repeat, so A, B, A gives [A, B, A]. An empty list gives an empty
     * index.
     */
    public List<String> getIndexListBySortModel(List<BSortModelUser> sortModels) {
        List<String> indexList = new ArrayList<>();
        for (int i = 0; i < sortModels.size(); i++) {
            String currLetter = sortModels.get(i).getLetters();
            if (i == 0) {
                indexList.add(currLetter);
            } else {
                String preLetter = sortModels.get(i - 1).getLetters();
                if (!preLetter.equals(currLetter)) {
                    indexList.add(currLetter);
                }
            }
        }
        return indexList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 17 is handled, and the scanned text is read from the
        // "result" extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:
                    BAppManager.getInstance().handlerQRResult(mActivity, data.getStringExtra("result"));
                    break;
            }
        }
    }

    //region 适配器
    static class ViewHolder {
        /**
         * These are the header views, bound from the header_contacts view made in init, apart from
         * the fragment's own fields bound in onCreateView.
         */
        @BindView(R.id.flyt_search)
        FrameLayout flytSearch;
        @BindView(R.id.flyt_new_friend)
        FrameLayout flytNewFriend;
        @BindView(R.id.tv_new_friend)
        TextView tvNewFriend;
        @BindView(R.id.flyt_group)
        FrameLayout flytGroup;
        @BindView(R.id.flyt_invite)
        FrameLayout flytInvite;
        @BindView(R.id.flyt_qr_scan)
        FrameLayout flytQrScan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rows are read from mDataList by position in getView, not through getItem.
     */
    public static class ContactsAdapter extends BaseAdapter {
        private Activity mActivity;
        private List<BSortModelUser> mDataList;

        public ContactsAdapter(Activity activity, List<BSortModelUser> dataList) {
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
            ViewHolder viewHolder = null;
            // Row views are reused. A row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the stored holder is read back.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_contacts, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final BSortModelUser data = mDataList.get(position);
            int section = getSectionForPosition(position);
            // A row shows its letter heading only if it is the first row with that first
            // character. With letters A, A, B, rows 0 and 2 show A and B, and row 1 hides it.
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(data.getLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }


            final String showName = data.getUserInfo().getNoteName() == null ? data.getUserInfo().getNickName() : data.getUserInfo().getNoteName();
            viewHolder.tvName.setText(showName);
            BBitmapUtils.displayAvatar(mActivity, data.getUserInfo().getHeadPortrait(), viewHolder.rivAvatar);
            // The listener is set again on each bind, so a reused row opens the contact it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BContactInfoActivity.class);
                    // The contact screen receives the user id, the same display name and the
                    // avatar under the "user_info_brief" extra.
                    BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                    userInfoBrief.setUserId(data.getUserInfo().getUserId());
                    userInfoBrief.setShowName(showName);
                    userInfoBrief.setHeadPortrait(data.getUserInfo().getHeadPortrait());
                    intent.putExtra("user_info_brief", userInfoBrief);
                    mActivity.startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的char ascii值
         */

        private int getSectionForPosition(int position) {
            // Returns the first character of the row's letter as an int; for example, 'A' gives
            // 65, the value getPositionForSection compares against.
            return mDataList.get(position).getLetters().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Scans from the top, so the first matching row wins, and it returns -1 when no row
            // matches, including on an empty list.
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
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_id)
            TextView tvId;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
    //endregion
}
