/*
 * Lists orders in a RecyclerView, showing order time, goods name, quantity, paid price, delivery
 * kind and a status label. setData swaps the list and redraws all rows, and rows have no click
 * handling.
 */
package com.cy.ychat.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cy.ychat.android.R;
import com.cy.ychat.android.pojo.BOrderInfo;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;

public class BOrderListAdapter extends RecyclerView.Adapter<BCommonViewHolder> {
    private ArrayList<BOrderInfo> data;

    public ArrayList<BOrderInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BOrderInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BCommonViewHolder.createViewHolder(parent.getContext(), R.layout.order_list_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BCommonViewHolder holder, int position) {
        if (data != null) {
            final int currentPosition = position;
            final BOrderInfo info = data.get(currentPosition);
            // Labels are prefixed in place; for example, quantity 3 shows as x3 and a pay price of
            // 25 shows as ￥25.
            holder.setText(R.id.tv_order_time, "下单时间 " + info.getCreateTime());
            holder.setText(R.id.tv_good_name, info.getName());
            holder.setText(R.id.tv_good_num, "x" + info.getNum());
            holder.setText(R.id.tv_price, "￥" + info.getPayPrice());
            holder.setText(R.id.tv_express_kind, info.getDistribution());

            // 0 未付款  1 待发货 2 待收货 3 已完成 4 退款中 5 取消
            String status = "";
            // Each status code from 0 to 5 maps to its label. Any other code keeps the empty
            // string, which still clears the label left over from a recycled row.
            switch (info.getStatus()){
                case 0:
                    status = "未付款";
                    break;
                case 1:
                    status = "待发货";
                    break;
                case 2:
                    status = "待收货";
                    break;
                case 3:
                    status = "已完成";
                    break;
                case 4:
                    status = "退款中";
                    break;
                case 5:
                    status = "取消";
                    break;
            }
            holder.setText(R.id.tv_order_status, status);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before setData is called.
        if (data == null)
            return 0;
        return data.size();
    }
}
