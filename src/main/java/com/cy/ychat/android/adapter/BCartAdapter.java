/*
 * Lists shopping cart entries in a RecyclerView, showing cover, title, price, delivery kind and
 * quantity next to a selection icon. Tapping the row opens the commodity page. The icon and the
 * delete button report the entry and its bound position to an OnItemClickListener. A payload-based
 * bind lets callers swap in an updated entry and refresh the selection icon from it.
 */
package com.cy.ychat.android.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.CommodityInfoActivity;
import com.cy.ychat.android.pojo.BCartInfo;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BCartAdapter extends RecyclerView.Adapter<BCommonViewHolder> {
    private ArrayList<BCartInfo> data;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public ArrayList<BCartInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BCartInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BCommonViewHolder.createViewHolder(parent.getContext(), R.layout.cart_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BCommonViewHolder holder, int position) {
        if (data != null) {
            final int currentPosition = position;
            final BCartInfo info = data.get(currentPosition);
            ImageView ic = holder.getImageView(R.id.iv_choose_icon);
            ic.setSelected(info.isSelect());
            // The empty-string concatenation hands Glide a String built from whatever getCover()
            // returns.
            Glide.with(holder.getContext())
                    .load("" + info.getCover())
                    .into(holder.getImageView(R.id.iv_good_cover));

            holder.setText(R.id.tv_good_name, info.getTitle());
            // Builds the price label; for example, price 12.5 with unit kg gives ￥12.5元/kg.
            holder.setText(R.id.tv_good_price, "￥" + info.getPrice() + "元/" + info.getSalesUnit());
            holder.setText(R.id.express_kind, info.getDistribution());
            holder.setText(R.id.tv_good_num, "x" + info.getNum());
            // Opens CommodityInfoActivity for this entry, passing its id under the commodity_id
            // extra.
            holder.setOnClickListener(R.id.main_content, view -> {
                Intent intent = new Intent(holder.getContext(), CommodityInfoActivity.class);
                intent.putExtra("commodity_id", info.getCommodityId());
                holder.getContext().startActivity(intent);
            });

            ic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set before or after rows
                    // are bound.
                    if (onItemClickListener != null){
                        onItemClickListener.onIconClick(info, currentPosition);
                    }
                }
            });

            holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){
                        onItemClickListener.onDelClick(info, currentPosition);
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BCommonViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default implementation performs the full bind first, so the row is redrawn
        // completely even when a payload is present.
        super.onBindViewHolder(holder, position, payloads);
        // A payload, as sent by notifyItemChanged(position, payload), must be a BCartInfo. Only
        // the first one is used: it replaces the entry at this position in the shared list, and
        // the selection icon is set from it.
        if (payloads.size() != 0){
            BCartInfo info = (BCartInfo) payloads.get(0);
            data.set(position, info);
            holder.getImageView(R.id.iv_choose_icon).setSelected(info.isSelect());
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }


    public interface OnItemClickListener {
        // 用户点击
        void onIconClick(BCartInfo info, int position);
        void onDelClick(BCartInfo info, int position);
    }
}
