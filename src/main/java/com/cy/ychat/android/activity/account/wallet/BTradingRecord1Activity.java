/*
 * Shows wallet trading records for the category passed in the intent, under a header with a
 * year-month and its spending and income totals. init builds a year-and-month picker and the list,
 * then calls getRecord. getRecord queries the server and, on success, passes the list to
 * fliterAndSetData, which sums money per month, writes the sums onto entities, fills the header
 * and refreshes the adapter. Picking a date stores mYear and mMonth and runs getRecord again, so
 * every later request carries that month. A failed request or an unsuccessful result closes the
 * screen.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.TradingDetailActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultTradingRecord;
import com.cy.ychat.android.pojo.BResultTradingRecord.TradingRecordEntity;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BHttpUtils.RequestParams;
import com.cy.ychat.android.util.BHttpUtils.ResultCallback;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class BTradingRecord1Activity extends BaseActivity {

    /**
     * Set by the view binder during ButterKnife.bind in onCreate.
     */
    LinearLayout llytBack;
    TextView tvSelectDate;
    RecyclerView lvData;
    FrameLayout flyt_title;
    TextView tv_year_month;
    TextView tv_money_total;

    /**
     * Read once from the intent extra "type", which defaults to 0. Any value other than 3 switches
     * getRecord to the by-type address and adds type as a parameter.
     */
    private int type;                   //3表示全部
    /**
     * This list is passed to the adapter when the adapter is built, so it is cleared and refilled
     * in place, and the adapter is then notified.
     */
    private ArrayList<TradingRecordEntity> mDataList = new ArrayList<TradingRecordEntity>();
    private BTradingRecordAdapter1 mAdapter;
    TimePickerView mPvTime;             // 选择年、月
    /**
     * Zero until the user picks a date. getRecord sends year and month only when both are
     * non-zero, so the first load has no date filter.
     */
    private int mYear;
    private int mMonth;

    private MaterialDialog mDlgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_record1);
        // Binding must come before init, because init uses lvData at once.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgLoading = BCustomDialog.loading(this);

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. The picker's range runs from this fixed
        // start to the current moment, and it opens on the current moment.
        startDate.set(2017, 0, 1);
        Calendar endDate = Calendar.getInstance();
        type = getIntent().getIntExtra("type", 0);
        // setType shows only the year and month wheels.
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                // Only the first two values are used, as year and month. A new pick replaces both
                // and reloads the list.
                int[] dates = BDateUtils.getIntDate(date.getTime());
                mYear = dates[0];
                mMonth = dates[1];
                getRecord();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setContentSize(20)
                .setCancelColor(getResources().getColor(R.color.grey4))
                .setSubmitColor(getResources().getColor(R.color.orange1))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();


        lvData.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BTradingRecordAdapter1(this, mDataList);
        lvData.setAdapter(mAdapter);
        // Tapping a row opens TradingDetailActivity with the tapped entity as the "item" extra.
        mAdapter.setOnItemClickListener(entity -> {
            Intent intent = new Intent(mActivity, TradingDetailActivity.class);
            intent.putExtra("item", entity);
            startActivity(intent);
        });

        // First load, before any year or month is chosen.
        getRecord();
    }


    private void getRecord() {
        // onFinish dismisses this dialog.
        mDlgLoading.show();
        RequestParams params = new RequestParams();
        String url = BConsts.GET_TRADING_LIST_ADDRESS;
        // With type 3 the general address is used and no type is sent. With the default 0, the
        // by-type address is used and type=0 is sent.
        if (type != 3) {
            url = BConsts.GET_TRADING_LIST_BYTYPE_ADDRESS;
            params.add("type", type);
        }
        // Sent on every request from this screen, whichever address is used.
        params.add("tradingType", 2);
        if (mYear != 0 && mMonth != 0) {
            params.add("year", mYear);
            params.add("month", mMonth);
        }
        BHttpUtils.get(mActivity, url, params, new ResultCallback<BResultTradingRecord>()
        {
            @Override
            public void onError(Call paramCall, Exception paramException)
            {
                BToastUtils.showShort(mActivity, "请求失败");
                finish();
            }

            @Override
            public void onResponse(Call paramCall, BResultTradingRecord paramT)
            {
                if (paramT.isSuccessful())
                {
                    List<TradingRecordEntity> list = paramT.getData().getTradingList();
                    // A missing or empty list clears the rows from any earlier load. The header is
                    // not touched and keeps its last text.
                    if (list == null || list.size() == 0) {
                        BToastUtils.showShort(mActivity, "暂无记录");
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        fliterAndSetData(list);
                    }
                }
                else
                {
                    BResultBase.handleError(mActivity, paramT);
                    finish();
                }
            }

            @Override
            public void onFinish()
            {
                mDlgLoading.dismiss();
            }
        });
    }


    /**
     * Groups adjacent entities into runs by a month key and writes each run's income and spending
     * sums onto the run's first entity. A month that comes back after a different month starts a
     * new run. Example: A (March, type 0, 100), B (March, other type, 30), C (February, type 0,
     * 50). At C the key changes, so A gets in 100 and out 30. C then starts a new run and at the
     * end gets in 50 and out 0. The header shows C, the first entity of the last run. The caller
     * only passes a non-empty list.
     */
    private void fliterAndSetData(List<TradingRecordEntity> list) {
        TradingRecordEntity lastEntity = null;
        long inMoney = 0;
        long outMoney = 0;

        for(int i = 0; i < list.size(); i++) {
            TradingRecordEntity entity = list.get(i);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(entity.getTradingTime()));
            // Year times 12 plus the zero-based month gives one integer per calendar month. For
            // year Y, March is Y*12+2, and the next January is (Y+1)*12+0.
            int month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
            if (i == 0) {
                lastEntity = entity;
            }

            if ( i > 0) {
                TradingRecordEntity lastOneEntity = list.get(i - 1);
                Calendar lastOneCal = Calendar.getInstance();
                lastOneCal.setTime(new Date(lastOneEntity.getTradingTime()));
                int lastOneMonth = lastOneCal.get(Calendar.YEAR) * 12 + lastOneCal.get(Calendar.MONTH);

                if (lastOneMonth != month) {
                    //有新的月份
                    lastEntity.setOutMoneyTotal(outMoney);
                    lastEntity.setInMoneyTotal(inMoney);
                    lastEntity = entity;
                    outMoney = 0;
                    inMoney = 0;
                }
            }

            // Type 0 counts as income. Every other type adds to spending.
            if (entity.getType() == 0) {
                //表示收入
                inMoney += entity.getMoney();
            } else {
                outMoney += entity.getMoney();
            }

            // The last run has no month change after it, so its totals are written here.
            if ( i == list.size() - 1) {
                lastEntity.setOutMoneyTotal(outMoney);
                lastEntity.setInMoneyTotal(inMoney);
            }
        }


        // lastEntity is set because the list is non-empty, so the header shows the month and
        // totals of the last run.
        tv_year_month.setText(BDateUtils.getStrTime(lastEntity.getTradingTime(),"yyyy年MM月"));
        tv_money_total.setText("支出 ¥" + BFormatString.formatMoney(lastEntity.getOutMoneyTotal()) + "  收入 ¥" + BFormatString.formatMoney(lastEntity.getInMoneyTotal()));


        // The rows are replaced after the totals are written, so the adapter sees the filled-in
        // entities.
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    public void onViewClicked(View view) {
        // Only the back and date ids are handled. Any other id is ignored.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_select_date:
                mPvTime.show();
                break;
        }
    }
}
