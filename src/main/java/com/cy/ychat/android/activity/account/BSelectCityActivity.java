/*
 * Shows a list of cities parsed from a JSON string resource, sorted by pinyin, with a letter index
 * bar, a search header and a current-location entry; picking a city posts its province and city to
 * the server, saves them in the stored user info and finishes with RESULT_OK. mSourceDataList
 * holds the full sorted list. mDataList is the list the adapter reads, refilled in place by
 * filterData. Because the header view sits at list position 0, list positions are one ahead of
 * mDataList indices. Location updates fill mCity through IMyLocationChangedListener, and the
 * listener is removed in onDestroy.
 */
package com.cy.ychat.android.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BCharacterParser;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.PinyinComparator;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BCitys;
import com.cy.ychat.android.pojo.BRequestUserInfo;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BSortModelCity;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BJsonUtils;
import com.cy.ychat.android.util.BKeyBoardUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BCustomIndexBar;

import io.rong.imkit.plugin.location.AMapLocationInfo;
import io.rong.imkit.plugin.location.IMyLocationChangedListener;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 选择城市
 */
public class BSelectCityActivity extends BaseActivity implements IMyLocationChangedListener {

    public static final String CITY = "city";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.cub_index)
    BCustomIndexBar cubIndex;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    /**
     * Shared by reference with CitysAdapter, so it must be changed in place (clear and add), never
     * reassigned.
     */
    private List<BSortModelCity> mDataList;
    /**
     * The full sorted list; filterData only reads from it, so every search starts from all cities.
     */
    private List<BSortModelCity> mSourceDataList;
    private CitysAdapter mAdapter;
    private ViewHolder mViewHolder;

    private MaterialDialog mDlgSubmit;

    /**
     * Stays null until the first location update, so tapping the current-location text does
     * nothing before then.
     */
    private BSortModelCity mCity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);

        checkPermissionLocate();
        init();
    }

    private void init() {
        mDlgSubmit = BCustomDialog.loading(this, "提交中...");
        cubIndex.setTextView(tvDialog);
        // The whole province and city tree comes from one string resource holding JSON.
        BCitys citys = BJsonUtils.parseJson(BCitys.class, getString(R.string.BCitys));
        mSourceDataList = getSortData(citys);
        // getSortData is called a second time so that the displayed list is a separate list object
        // from the source list; clearing it in filterData leaves the source intact.
        mDataList = getSortData(citys);
        mAdapter = new CitysAdapter(mActivity, mDataList);
        lvData.setAdapter(mAdapter);

        // 定位
        View header = LayoutInflater.from(mActivity).inflate(R.layout.header_select_citys, lvData, false);
        mViewHolder = new ViewHolder(header);

        // 搜索
        mViewHolder.flytSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the search label for the input field and opens the keyboard on it.
                mViewHolder.llytSearch.setVisibility(View.INVISIBLE);
                mViewHolder.edtSearch.setVisibility(View.VISIBLE);
                mViewHolder.edtSearch.requestFocus();
                BKeyBoardUtils.openKeybord(mViewHolder.edtSearch, mActivity);
            }
        });
        mViewHolder.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text puts the label back; filterData still runs with the empty
                // string, which restores the full list.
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

        // 当前位置
        mViewHolder.tvLocationNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCity != null) {
                    modifyUserInfo(mCity);
                }
            }
        });

        // The header takes list position 0, which is why the click and index handlers below shift
        // positions by one.
        lvData.addHeaderView(header);
        lvData.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reacts only when the user starts dragging the list: it hides the keyboard and,
                // if the search is empty, restores the label.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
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
            public void onTouchingLetterChanged(int s, String letter) {
                // The index letter is passed as a char code, so 'B' becomes 66. If the first B
                // city is at index 5 of mDataList, the list selects position 6 because of the
                // header.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    lvData.setSelection(position + 1);
                }
                // When the callback's first argument is 0, the list then jumps to position 0, the
                // header, after any section jump.
                if (s == 0) {
                    lvData.setSelection(0);
                }
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; every other position minus one is an index into
                // mDataList.
                if (position == 0) {
                    return;
                }
                BSortModelCity city = mDataList.get(position - 1);
                modifyUserInfo(city);
            }
        });

        // The location manager is bound first, and the listener is set only after that.
        LocationManager.getInstance().bindConversation(this, Conversation.ConversationType.PRIVATE, BDataManager.getInstance().getUserId(this));
        LocationManager.getInstance().setMyLocationChangedListener(this);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String s) {
        // Refills the shared list in place so the adapter keeps the same reference.
        mDataList.clear();
        if (TextUtils.isEmpty(s)) {
            mDataList.addAll(mSourceDataList);
        } else {
            for (BSortModelCity c : mSourceDataList) {
                String city = c.getCity();
                // 城市名包含输入内容, 或拼音以输入内容开头
                if (city.indexOf(s.toString()) != -1 || BCharacterParser.getInstance().getSelling(city).startsWith(s.toString())) {
                    mDataList.add(c);
                }
            }
        }

        // Filtered results are re-sorted and the index bar is rebuilt from them, so the bar only
        // shows letters that are still present; no matches gives an empty bar.
        Collections.sort(mDataList, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(mDataList));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens every province's cities into one list. Each row gets the first character of its
     * pinyin spelling, upper-cased, as its section letter, or "#" when that character is not an
     * ASCII letter. The list is then sorted with PinyinComparator, and, as a side effect, the
     * index bar is set from it.
     */
    private List<BSortModelCity> getSortData(BCitys citys) {
        List<BSortModelCity> dataList = new ArrayList<>();
        for (BCitys.Provinces p : citys.getProvinces()) {
            for (BCitys.City city : p.getCitys()) {
                BSortModelCity sortModel = new BSortModelCity();
                sortModel.setCity(city.getCitysName());
                sortModel.setProvince(p.getProvinceName());
                String selling = BCharacterParser.getInstance().getSelling(city.getCitysName());
                String letter = selling.substring(0, 1);
                if (letter.matches("[A-Z]|[a-z]")) {
                    sortModel.setLetters(letter.toUpperCase());
                } else {
                    sortModel.setLetters("#");
                }
                dataList.add(sortModel);
            }
        }
        Collections.sort(dataList, new PinyinComparator());
        cubIndex.setIndexList(getIndexListBySortModel(dataList));
        return dataList;
    }

    /**
     * 根据提供的数据创建索引列表
     */
    public List<String> getIndexListBySortModel(List<BSortModelCity> sortModelList) {
        List<String> indexList = new ArrayList<>();
        for (int index = 0; index < sortModelList.size(); index++) {
            //取得索引的第一个字
            String firstName = sortModelList.get(index).getLetters();
            if (index == 0) {
                indexList.add(firstName);
            } else {
                if (!sortModelList.get(index - 1).getLetters().equals(firstName)) {
                    indexList.add(firstName);
                }
            }
        }
        return indexList;
    }

    /*
     * 设置城市
     */
    private void modifyUserInfo(BSortModelCity city) {
        // The loading dialog is shown before the request and dismissed in onFinish whether the
        // request succeeds or fails.
        mDlgSubmit.show();
        BRequestUserInfo requestUserInfo = new BRequestUserInfo(this);
        requestUserInfo.setProvince(city.getProvince());
        requestUserInfo.setCity(city.getCity());
        BHttpUtils.postJson(BConsts.MODIFY_USER_INFO_ADDRESS, requestUserInfo, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase result) {
                if (result.isSuccessful()) {
                    // The locally stored user info is updated only after the server reports
                    // success; the caller then gets RESULT_OK.
                    BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    userInfo.setProvince(city.getProvince());
                    userInfo.setCity(city.getCity());
                    BDataManager.getInstance().saveUserInfo(mActivity, userInfo);

                    setResult(RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    /**
     * Called through the generated binder's debounced listener on the cancel view.
     */
    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onMyLocationChanged(AMapLocationInfo aMapLocationInfo) {
        // Only the province is checked for null; the city is copied as it is.
        if (aMapLocationInfo != null && aMapLocationInfo.getProvince() != null) {
            // Both the write to mCity and the label update run on the UI thread, which is where
            // the click listener that reads mCity also runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCity = new BSortModelCity();
                    mCity.setProvince(aMapLocationInfo.getProvince());
                    mCity.setCity(aMapLocationInfo.getCity());
                    mViewHolder.tvLocationNow.setText(mCity.getProvince() + " " + mCity.getCity());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before destruction so the location manager stops calling into this activity.
        LocationManager.getInstance().setMyLocationChangedListener(null);
        super.onDestroy();
    }

    /**
     * Reads the activity's shared list directly. getItem and getItemId return fixed values, so the
     * click handler takes rows from mDataList itself.
     */
    public static class CitysAdapter extends BaseAdapter {

        private Activity mActivity;
        private List<BSortModelCity> mDataList;

        public CitysAdapter(Activity activity, List<BSortModelCity> dataList) {
            this.mActivity = activity;
            this.mDataList = dataList;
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
            // Row views are recycled: a new row is inflated only when there is no view to reuse,
            // and its holder is kept in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_select_citys, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BSortModelCity city = mDataList.get(position);
            // A row shows its letter heading only if it is the first row with that letter. With
            // letters A, A, B at rows 0 to 2, rows 0 and 2 show a heading and row 1 hides it.
            int selection = getSectionForPosition(position);
            if (position == getPositionForSection(selection)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(city.getLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
            holder.tvCity.setText(city.getCity());

            return convertView;
        }

        /*
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        private int getSectionForPosition(int position) {
            // Returns the char code of the row's section letter, e.g. 'C' gives 67.
            return mDataList.get(position).getLetters().charAt(0);
        }

        /*
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // A linear scan that returns the first index with a matching letter, or -1 when no row
            // has it; getView runs it once for every row it draws.
            for (int index = 0; index < getCount(); index++) {
                String sortStr = mDataList.get(index).getLetters();
                char firstChar = sortStr.charAt(0);
                if (section == firstChar) {
                    return index;
                }
            }
            return -1;
        }

        /**
         * Holder for one row; its fields are filled by the generated row binder.
         */
        static class ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tvLetter;
            @BindView(R.id.tv_city)
            TextView tvCity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Holder for the list header; the activity attaches the search and location listeners to these
     * views after binding.
     */
    static class ViewHolder {
        @BindView(R.id.llyt_search)
        LinearLayout llytSearch;
        @BindView(R.id.edt_search)
        EditText edtSearch;
        @BindView(R.id.flyt_search)
        FrameLayout flytSearch;
        @BindView(R.id.tv_location_now)
        TextView tvLocationNow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
