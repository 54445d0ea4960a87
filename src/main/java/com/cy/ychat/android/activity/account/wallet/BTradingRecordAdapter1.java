/*
 * Renders wallet trading records into RecyclerView rows built from one layout, each with a type
 * icon, remark, time and signed amount. When a record is flagged first, its row also shows a title
 * band with a year and month and the expense and income totals stored on that record. The list
 * passed in is kept by reference and read on every bind. A single optional listener is told which
 * record's row was tapped.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cy.ychat.android.BApp;
import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BResultTradingRecord;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;

public class BTradingRecordAdapter1 extends RecyclerView.Adapter<BCommonViewHolder> {
    private Activity mActivity;
    /**
     * Kept by reference, so edits the caller makes to this list appear on the next bind; a null
     * list makes getItemCount return zero and bind return without doing anything.
     */
    private ArrayList<BResultTradingRecord.TradingRecordEntity> data;

    public BTradingRecordAdapter1(Activity activity, ArrayList<BResultTradingRecord.TradingRecordEntity> data) {
        mActivity = activity;
        this.data = data;
    }

    @Override
    public BCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BCommonViewHolder.createViewHolder(parent.getContext(), R.layout.itemlist_trading_record, parent);
    }

    @Override
    public void onBindViewHolder(BCommonViewHolder holder, int position) {
        if (data != null) {
            BResultTradingRecord.TradingRecordEntity tradingRecordEntity = data.get(position);
            // Non-flagged rows hide the band explicitly, since a recycled view may still show the
            // band from a record bound earlier.
            if (tradingRecordEntity.isFirst()) {
                holder.setVisible(R.id.flyt_title, true);
                // The trading time is held as a numeric string; Long.valueOf throws
                // NumberFormatException on anything else, and the same value is parsed a second
                // time for the row time below.
                long tradingTime = Long.valueOf(tradingRecordEntity.getTradingTime());
                holder.setText(R.id.tv_year_month, BDateUtils.getStrTime(tradingTime, "yyyy年MM月"));
                // Both totals are read from the flagged record instead of being summed over the
                // list.
                holder.setText(R.id.tv_money_total, "支出 ¥" + BFormatString.formatMoney(tradingRecordEntity.getOutMoneyTotal()) + "  收入 ¥" + BFormatString.formatMoney(tradingRecordEntity.getInMoneyTotal()));
            } else {
                holder.setVisible(R.id.flyt_title, false);
            }
            // Re-shows the icon on each bind, header rows included, so a recycled view cannot keep
            // it hidden or keep another record's icon.
            holder.setVisible(R.id.iv_trading_type, true);
            // The literal goes first in each comparison, so a null trading type reaches the final
            // branch and gets qblq_icon. Code "3" loads the record's head portrait image rather
            // than a bundled resource.
            if ("1".equals(tradingRecordEntity.getTradingType())) {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.qbcard_icon);
            } else if ("2".equals(tradingRecordEntity.getTradingType())) {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.redpaper_icon);
            } else if ("3".equals(tradingRecordEntity.getTradingType())) {
                BBitmapUtils.displayGroupAvatar(mActivity, tradingRecordEntity.getHeadPortrait(), holder.getImageView(R.id.iv_trading_type));
            } else if ("4".equals(tradingRecordEntity.getTradingType())) {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.qb_icon);
            } else {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.qblq_icon);
            }
            holder.setText(R.id.tv_remark, tradingRecordEntity.getRemark());
            long tradingTime = Long.valueOf(tradingRecordEntity.getTradingTime());
            holder.setText(R.id.tv_time, BDateUtils.getStrTime(tradingTime, "MM月dd日 HH:mm"));
            // A type of 0 shows a plus sign in gold; any other value, for example 2, shows a minus
            // sign in black. The sign is simply prepended to the formatted amount.
            if (tradingRecordEntity.getType() == 0) {
                holder.setText(R.id.tv_money, "+"+BFormatString.formatMoney(tradingRecordEntity.getMoney()));
                holder.setTextColor(R.id.tv_money, BApp.getAppContext().getResources().getColor(R.color.gold));
            }else{
                holder.setText(R.id.tv_money, "-"+BFormatString.formatMoney(tradingRecordEntity.getMoney()));
                holder.setTextColor(R.id.tv_money, BApp.getAppContext().getResources().getColor(R.color.black));
            }
            // Every bind replaces the row's listener with one capturing this record. The listener
            // field is checked when the tap happens, so setting it after rows are bound still
            // works.
            holder.itemView.setOnClickListener(v->{
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(tradingRecordEntity);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return data == null? 0 : data.size();
    }

    /**
     * May stay null, in which case taps on rows are ignored.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void OnItemClick(BResultTradingRecord.TradingRecordEntity tradingBillEntity);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
