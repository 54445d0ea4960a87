/*
 * Lists every wallet trading record, with no category filter, under a header that shows a
 * year-month and its spending and income totals. init builds a year-and-month picker and the list,
 * then loads once through getRecord. A successful response goes to fliterAndSetData, which sums
 * money per month onto entities, fills the header and refreshes the adapter. Each date pick stores
 * mYear and mMonth and reloads with them. Request errors and unsuccessful results finish the
 * activity.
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

public class BTradingRecordActivity extends BaseActivity
{
	/**
	 * Assigned by the view binder when ButterKnife.bind runs in onCreate.
	 */
	LinearLayout		llytBack;
	TextView			tvSelectDate;
	RecyclerView		lvData;

	FrameLayout 		flyt_title;
	TextView			tv_year_month;
	TextView			tv_money_total;

	/**
	 * The adapter is given this list when it is built, so refreshes clear and refill it in place
	 * before notifying the adapter.
	 */
	private ArrayList<TradingRecordEntity>	mDataList	= new ArrayList<TradingRecordEntity>();
	private BTradingRecordAdapter			mAdapter;

	TimePickerView		mPvTime;			// 选择年、月
	/**
	 * Zero until a date is picked. The year and month parameters are sent only when both are
	 * non-zero.
	 */
	private int			mYear;
	private int			mMonth;

	private MaterialDialog mDlgLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trading_record);
		// Must run before init, which uses lvData right away.
		ButterKnife.bind(this);
		init();
	}

	private void init()
	{
		mDlgLoading = BCustomDialog.loading(this);

		Calendar startDate = Calendar.getInstance();
		// Month 0 is January, because Calendar months are zero-based. The range ends at, and opens
		// on, the current moment.
		startDate.set(2017, 0, 1);
		Calendar endDate = Calendar.getInstance();
		mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener()
		{
			@Override
			public void onTimeSelect(Date date, View v)
			{
				// The first two values are taken as year and month, then the list reloads for
				// them.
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
		mAdapter = new BTradingRecordAdapter(this, mDataList);
		lvData.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(entity -> {
			Intent intent = new Intent(mActivity, TradingDetailActivity.class);
			intent.putExtra("item", entity);
			startActivity(intent);
		});

		getRecord();
	}


	private void getRecord()
	{
		mDlgLoading.show();
		RequestParams params = new RequestParams();
		// On the first load neither value is set yet, so the request has no date filter.
		if (mYear != 0 && mMonth != 0)
		{
			params.add("year", mYear);
			params.add("month", mMonth);
		}
		BHttpUtils.get(mActivity, BConsts.GET_TRADING_LIST_ADDRESS, params, new ResultCallback<BResultTradingRecord>()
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
					// A missing or empty list clears old rows but leaves the header text as it
					// was.
					if (list == null || list.size() == 0)
					{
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
					// Like onError, this closes the screen after showing feedback.
					finish();
				}
			}

			@Override
			public void onFinish() {
				mDlgLoading.dismiss();
			}
		});
	}


	/**
	 * The caller only passes a non-empty list. Adjacent entities with the same key
	 * year*12+Calendar.MONTH form a run, and each run's income and spending sums are stored on its
	 * first entity. Example: A (type 0, 100) and B (type 1, 30) in one month, then C (type 0, 50)
	 * in an earlier month. At C the key changes, so A gets in 100 and out 30. At the last index, C
	 * gets in 50 and out 0. The header then shows C's month.
	 */
	private void fliterAndSetData(List<TradingRecordEntity> list) {
		TradingRecordEntity lastEntity = null;
		long inMoney = 0;
		long outMoney = 0;

		for(int i = 0; i < list.size(); i++) {
			TradingRecordEntity entity = list.get(i);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date(entity.getTradingTime()));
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

			// Only type 0 is income. All other types count as spending.
			if (entity.getType() == 0) {
				//表示收入
				inMoney += entity.getMoney();
			} else {
				outMoney += entity.getMoney();
			}

			// Writes the totals of the final run, which no later month change would flush.
			if ( i == list.size() - 1) {
				lastEntity.setOutMoneyTotal(outMoney);
				lastEntity.setInMoneyTotal(inMoney);
			}
		}


		// lastEntity here is the first entity of the last run.
		tv_year_month.setText(BDateUtils.getStrTime(lastEntity.getTradingTime(),"yyyy年MM月"));
		tv_money_total.setText("支出 ¥" + BFormatString.formatMoney(lastEntity.getOutMoneyTotal()) + "  收入 ¥" + BFormatString.formatMoney(lastEntity.getInMoneyTotal()));


		// The totals are already on the entities when the adapter is notified.
		mDataList.clear();
		mDataList.addAll(list);
		mAdapter.notifyDataSetChanged();
	}

	public void onViewClicked(View view)
	{
		// Ids other than back and date fall through and do nothing.
		switch (view.getId())
		{
		case R.id.llyt_back:
			finish();
			break;
		case R.id.tv_select_date:
			mPvTime.show();
			break;
		}
	}
}
