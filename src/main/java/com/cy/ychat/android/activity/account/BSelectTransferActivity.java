/*
 * Shows a pinyin-sorted, searchable contact list taken from an intent extra. Tapping a row asks
 * for confirmation and then posts a leadership change for the group named by the "group" extra.
 * init reads the extras and builds two sorted lists, mSourceDataList and mDataList; the adapter
 * displays mDataList by reference. Typing in edtSearch refilters mDataList from mSourceDataList,
 * re-sorts it and rebuilds the letter index on cubIndex. Touching a letter on cubIndex scrolls to
 * the first row with that letter, and row clicks go through the static changeLeader using the
 * static groupId set in init.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.common.BCharacterParser;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.PinyinComparator;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BChangeLeaderReq;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BSortModelUser;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BCustomHorizontalScrollView;
import com.cy.ychat.android.view.BCustomIndexBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class BSelectTransferActivity extends BaseActivity {
    /**
     * These are the rows currently shown. ContactsAdapter holds this same list object, so
     * filterData edits it in place and never replaces it.
     */
    private List<BSortModelUser> mDataList = new ArrayList<>();
    /**
     * This is the full sorted list. filterData always copies from it, so clearing the search
     * brings every contact back.
     */
    private List<BSortModelUser> mSourceDataList;
    private ContactsAdapter mAdapter;
    private ViewHolder mViewHolder;
    private MaterialDialog mDlgSubmit;
    private MessageContent mMessageContent;
    public static final String FRIENDS_LISTS = "friends_list";
    public static final String TYPE = "type";
    public static final String MESSAGE_CONTENT = "message_content";
    private int mType;
    public static final String ID = "id";
    private String mId;
    private String thumbUrl;
    private String shareTitle;
    //分享名称，为转发和推荐专用
    private String shareName;
    //群id 为转让群长专用
    private static String groupId;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llyt_selectd_friends)
    LinearLayout llytSelectdFriends;
    @BindView(R.id.hsv_selectd_friends)
    BCustomHorizontalScrollView hsvSelectdFriends;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.cub_index)
    BCustomIndexBar cubIndex;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    private SpannableString hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_friend);
        ButterKnife.bind(this);

        init();
    }


    private void init() {
        // groupId is static, so it holds the value from the most recently initialised instance;
        // the adapter passes it to changeLeader on every row click.
        groupId=getIntent().getStringExtra("group");
        mId = getIntent().getStringExtra(ID);
        // The type defaults to 1 when the caller sends none. It only decides which share extras
        // are read below.
        mType = getIntent().getIntExtra(TYPE, 1);
        mMessageContent = getIntent().getParcelableExtra(MESSAGE_CONTENT);
        // Each share extra is read only for the listed type values; for any other type the field
        // is an empty string, not null.
        shareTitle = mType == 6 ? getIntent().getStringExtra("shareTitle") : "";
        thumbUrl = mType == 7 ? getIntent().getStringExtra("thumbUrl") : "";
        shareName = mType == 6 || mType == 7 ? getIntent().getStringExtra("shareAppName") : "";

        cubIndex.setTextView(tvDialog);
        // Both lists come from the FRIENDS_LISTS extra, so the caller must supply it: a null list
        // makes the loop in getSortData throw NullPointerException. Each getSortData call also
        // refreshes the index bar.
        mSourceDataList = getSortData((ArrayList<BSortModelUser>) getIntent().getSerializableExtra(FRIENDS_LISTS));
        mDataList.addAll(getSortData((ArrayList<BSortModelUser>) getIntent().getSerializableExtra(FRIENDS_LISTS)));
        // The adapter receives mDataList itself, not a copy. That is what lets filterData refresh
        // the screen just by editing mDataList and calling notifyDataSetChanged.
        lvData.setAdapter(mAdapter = new ContactsAdapter(mActivity, mDataList));

        View view = LayoutInflater.from(mActivity).inflate(R.layout.header_contacts, lvData, false);
        mViewHolder = new ViewHolder(view);

        cubIndex.setOnTouchingLetterChangedListener(new BCustomIndexBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(int b, String s) {
                // The first character of s is used as a char code, so touching B looks for the
                // first row whose label starts with 'B' (code 66). A result of -1 means no row has
                // that letter, and the list stays where it is.
                int position = mAdapter.getPositionForSection((int) s.charAt(0));
                if (position != -1) {
                    lvData.setSelection(position);
                }
                // When b is 0 or 1 the list jumps to the top, which overrides any selection made
                // just above.
                if (b == 0 || b == 1) {
                    lvData.setSelection(0);
                }
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering runs on every keystroke with the trimmed text, so leading or trailing
                // spaces never change the result.
                filterData(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * Rebuilds mDataList in place from mSourceDataList. An empty filter restores all contacts.
     * Otherwise a contact is kept when its note name, group nickname, nickname or mobile phone
     * contains the filter text, or has a getSelling result that starts with it. The fields are
     * tried in that order and the else-if chain adds a contact at most once, even when several
     * fields match. indexOf and startsWith are case-sensitive, so the match is too.
     */
    private void filterData(String filterStr) {
        mDataList.clear();

        if (TextUtils.isEmpty(filterStr)) {
            mDataList.addAll(mSourceDataList);
        } else {
            for (BSortModelUser sortModelUser : mSourceDataList) {
                String name = sortModelUser.getUserInfo().getNoteName();
                String nickNameInGroup = sortModelUser.getUserInfo().getNickNameInGroup();
                String nickName = sortModelUser.getUserInfo().getNickName();
                String mobilePhone = sortModelUser.getUserInfo().getMobilePhone();


                if (name != null && (name.indexOf(filterStr.toString()) != -1 ||
                        BCharacterParser.getInstance().getSelling(name).startsWith(filterStr.toString()))) {
                    mDataList.add(sortModelUser);
                } else if (nickNameInGroup != null && (nickNameInGroup.indexOf(filterStr.toString()) != -1 ||
                        BCharacterParser.getInstance().getSelling(nickNameInGroup).startsWith(filterStr.toString()))) {
                    mDataList.add(sortModelUser);
                } else if (nickName != null && (nickName.indexOf(filterStr.toString()) != -1 ||
                        BCharacterParser.getInstance().getSelling(nickName).startsWith(filterStr.toString()))) {
                    mDataList.add(sortModelUser);
                } else if (mobilePhone != null && (mobilePhone.indexOf(filterStr.toString()) != -1 ||
                        BCharacterParser.getInstance().getSelling(mobilePhone).startsWith(filterStr.toString()))) {
                    mDataList.add(sortModelUser);
                }
            }
        }
        // Re-sorting and rebuilding the index keep section headers and index letters in step with
        // the filtered rows. The adapter is notified last, so it reads the finished list.
        Collections.sort(mDataList, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(mDataList));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Gives each contact a one-character section label from the pinyin of its note name, or of its
     * nickname when the note name is null. It then returns a new list sorted with
     * PinyinComparator. The input items themselves are changed through setLetters, and cubIndex is
     * updated from the result as a side effect.
     */
    private List<BSortModelUser> getSortData(List<BSortModelUser> list) {
        List<BSortModelUser> mSortList = new ArrayList<>();
        for (BSortModelUser bSortModelScp : list) {
            String pinyin = BCharacterParser.getInstance().getSelling(bSortModelScp.getUserInfo().getNoteName() == null ?
                    bSortModelScp.getUserInfo().getNickName() : bSortModelScp.getUserInfo().getNoteName());
            // Pinyin "zhang" gives "Z"; empty pinyin or pinyin starting with a digit or symbol,
            // such as "3k", gives "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            // The regex accepts a single ASCII letter only. The label is upper-cased so that a
            // lower-case and an upper-case first letter share one section.
            if (sortString.matches("[A-Z]|[a-z]")) {
                bSortModelScp.setLetters(sortString.toUpperCase());
            } else {
                bSortModelScp.setLetters("#");
            }
            mSortList.add(bSortModelScp);
        }
        Collections.sort(mSortList, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(mSortList));
        return mSortList;
    }

    /**
     * Collapses adjacent equal labels into one entry, so labels A, A, B, B, # give A, B, #. Only
     * neighbours are compared, so the list must already be sorted for each label to appear once;
     * an empty list gives an empty index.
     */
    public List<String> getIndexListBySortModel(List<BSortModelUser> list) {
        List<String> mIndexList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String currentStr = list.get(i).getLetters();
            if (i == 0) {
                mIndexList.add(currentStr);
            } else {
                String previewStr = list.get(i - 1).getLetters();
                if (!previewStr.equals(currentStr)) {
                    mIndexList.add(currentStr);
                }
            }
        }
        return mIndexList;
    }


    /**
     * Shows a share result dialog with two callbacks. The first returns RESULT_OK and closes this
     * screen; the second also opens MainActivity before doing the same.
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
                startActivity(new Intent(BSelectTransferActivity.this, MainActivity.class));
                setResult(RESULT_OK);
                finish();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete with an empty search box simulates a click on the last child of
        // llytSelectdFriends; if there are no children, nothing happens.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && edtSearch.getText().toString().length() == 0) {
            int selectedNumber = llytSelectdFriends.getChildCount();
            if (selectedNumber != 0) {
                llytSelectdFriends.getChildAt(selectedNumber - 1).callOnClick();
            }
        }
        // Back closes the screen here. The method returns false on every path and never calls the
        // superclass, so each key is reported as not consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;

        }
    }


    /**
     * Renders mDataList rows and shows a section letter only on the first row of each letter. The
     * list is shared with the activity, so the rows reflect the last filterData call once
     * notifyDataSetChanged has run.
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
            // Rows are recycled: a new row is inflated and its holder stored as the tag, while a
            // recycled row reuses the holder from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_contacts, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final BSortModelUser item = mDataList.get(position);
            int section = getSectionForPosition(position);

            // A row shows its letter header only when it is the first row with that first
            // character. With labels A, A, B, positions 0 and 2 show A and B, and position 1 hides
            // its header.
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(item.getLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
            // The note name wins over the nickname when present, which matches the name
            // getSortData used for the section label.
            String userName = item.getUserInfo().getNoteName() == null ? item.getUserInfo().getNickName() : item.getUserInfo().getNoteName();

            viewHolder.tvName.setText(userName);
            BBitmapUtils.displayAvatar(mActivity, item.getUserInfo().getHeadPortrait(), viewHolder.rivAvatar);

            // The listener is set on every call so that a recycled row acts on its current item,
            // not on the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeLeader(item.getUserInfo().getUserId(),groupId,mActivity);
                }
            });
            return convertView;
        }

        /**
         * Scans linearly from the top and returns the first index whose label's first character
         * code equals sectionIndex, or -1 if there is none. Labels set by getSortData are one
         * character long, so charAt(0) finds a character.
         */
        public int getPositionForSection(int sectionIndex) {

            for (int i = 0; i < getCount(); i++) {
                String sortStr = mDataList.get(i).getLetters();
                char firstChar = sortStr.charAt(0);
                if (sectionIndex == firstChar) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the first character's code as the section, for example 35 for '#' and 65 for
         * 'A'.
         */
        private int getSectionForPosition(int position) {
            return mDataList.get(position).getLetters().charAt(0);
        }

        /**
         * Holds one row's views. Its constructor binds them from the inflated itemlist_contacts
         * view, and every row id must be present.
         */
        static class ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tvLetter;
            @BindView(R.id.riv_avatar)
            RoundedImageView rivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    /**
     * Holds the views of the header_contacts layout inflated in init. Binding requires all six ids
     * to be present in that layout.
     */
    static class ViewHolder {
        @BindView(R.id.flyt_search)
        FrameLayout flytSearch;
        @BindView(R.id.tv_new_friend)
        TextView tvNewFriend;
        @BindView(R.id.flyt_new_friend)
        FrameLayout flytNewFriend;
        @BindView(R.id.flyt_group)
        FrameLayout flytGroup;
        @BindView(R.id.flyt_qr_scan)
        FrameLayout flytQrScan;
        @BindView(R.id.flyt_invite)
        FrameLayout flytInvite;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * 转让群长
     */
    static void changeLeader(String id, String groupId,final Context context) {
        // Asks for confirmation first. Only the positive action reads the stored token and posts a
        // BChangeLeaderReq with the chosen user id and group id; any other action sends nothing.
        MaterialDialog dialog = BCustomDialog.alert(context, "提示", "确认转让?",
                "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            dialog.dismiss();

                            String token = BDataManager.getInstance().readToken(context);
                            BChangeLeaderReq req = new BChangeLeaderReq(id, groupId, token);
                            BHttpUtils.postJson(BConsts.CHANGE_LEADER, req, new BHttpUtils.ResultCallback<BResultBase>() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // A failure reported through onError only shows a toast; the
                                    // request is not retried and the screen stays open.
                                    BToastUtils.showShort(context, "请求失败");
                                }

                                @Override
	                            public void onResponse(Call call,final BResultBase baseResult) {
		                            // An isSuccessful value of 1 means success; any other value is
		                            // passed to BResultBase.handleError.
		                            if (baseResult.getIsSuccessful() == 1) {
                                        BToastUtils.showShort(context, "更换成功");
                                    } else {
                                        BResultBase.handleError(context, baseResult);
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }
                    }
                });
        // Cancelling, for example with the back key, dismisses the dialog. Touching outside is
        // turned off below, so that cannot cancel it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface mDialogInterface) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
