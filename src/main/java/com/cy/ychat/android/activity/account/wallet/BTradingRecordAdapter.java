/*
 * Renders wallet trading records as RecyclerView rows built from one layout, each showing a type
 * icon, remark, time and signed amount. Rows whose record is flagged first also show a title band
 * with a year and month and the expense and income totals carried by that record. The caller's
 * list is kept by reference and read on every bind. One optional listener receives the record of a
 * tapped row.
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

public class BTradingRecordAdapter extends RecyclerView.Adapter<BCommonViewHolder> {
    private Activity mActivity;
    /**
     * Not copied, so changes the caller makes to this list show up on the next bind; when null,
     * getItemCount reports zero and bind does nothing.
     */
    private ArrayList<BResultTradingRecord.TradingRecordEntity> data;

    public BTradingRecordAdapter(Activity activity, ArrayList<BResultTradingRecord.TradingRecordEntity> data) {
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
            // The band must be hidden again for rows that are not flagged, because a recycled view
            // may still be showing the band from an earlier row.
            if (tradingRecordEntity.isFirst()) {
                holder.setVisible(R.id.flyt_title, true);
                // The time is stored as a numeric string, so Long.valueOf throws
                // NumberFormatException for any non-digit value. The same string is parsed again
                // below for the row's own time.
                long tradingTime = Long.valueOf(tradingRecordEntity.getTradingTime());
                holder.setText(R.id.tv_year_month, BDateUtils.getStrTime(tradingTime, "yyyy年MM月"));
                // The totals come from the flagged record itself and not from summing the list, so
                // each header shows exactly what that record carries.
                holder.setText(R.id.tv_money_total, "支出 ¥" + BFormatString.formatMoney(tradingRecordEntity.getOutMoneyTotal()) + "  收入 ¥" + BFormatString.formatMoney(tradingRecordEntity.getInMoneyTotal()));
            } else {
                holder.setVisible(R.id.flyt_title, false);
            }
            // Each code is compared with the literal first, so a null trading type falls through
            // to the default icon instead of throwing. Code "3" loads the record's head portrait
            // into the view instead of a fixed resource.
            if ("1".equals(tradingRecordEntity.getTradingType())) {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.qbcard_icon);
            } else if ("2".equals(tradingRecordEntity.getTradingType())) {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.redpaper_icon);
            } else if ("3".equals(tradingRecordEntity.getTradingType())) {
                BBitmapUtils.displayGroupAvatar(mActivity, tradingRecordEntity.getHeadPortrait(), holder.getImageView(R.id.iv_trading_type));
            } else if ("4".equals(tradingRecordEntity.getTradingType())) {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.qb_icon);
            } else {
                holder.setImageResource(R.id.iv_trading_type, R.mipmap.big_money);
            }
            holder.setText(R.id.tv_remark, tradingRecordEntity.getRemark());
            long tradingTime = Long.valueOf(tradingRecordEntity.getTradingTime());
            holder.setText(R.id.tv_time, BDateUtils.getStrTime(tradingTime, "MM月dd日 HH:mm"));
            // Type 0 prefixes a plus sign and colours the amount gold; any other value, such as 1,
            // prefixes a minus sign and colours it black. The sign is only prepended, so the
            // stored amount is shown unchanged.
            if (tradingRecordEntity.getType() == 0) {
                holder.setText(R.id.tv_money, "+"+BFormatString.formatMoney(tradingRecordEntity.getMoney()));
                holder.setTextColor(R.id.tv_money, BApp.getAppContext().getResources().getColor(R.color.gold));
            }else{
                holder.setText(R.id.tv_money, "-"+BFormatString.formatMoney(tradingRecordEntity.getMoney()));
                holder.setTextColor(R.id.tv_money, BApp.getAppContext().getResources().getColor(R.color.black));
            }
            // A fresh listener capturing this row's record replaces the old one on every bind. The
            // field is read at click time, so a listener registered after binding still receives
            // taps.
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
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void OnItemClick(BResultTradingRecord.TradingRecordEntity tradingBillEntity);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
