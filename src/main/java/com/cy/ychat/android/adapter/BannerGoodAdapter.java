/*
 * Fills RecyclerView rows with banner goods, reusing the recommended-goods row layout for cover,
 * title, price and purchase count. Tapping a row opens CommodityInfoActivity with the commodity
 * id. The list starts null, so no rows appear until setData supplies one and refreshes the whole
 * view.
 */
package com.cy.ychat.android.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.CommodityInfoActivity;
import com.cy.ychat.android.pojo.BBannerGoodInfo;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;

public class BannerGoodAdapter extends RecyclerView.Adapter<BCommonViewHolder>{
    private ArrayList<BBannerGoodInfo> data;

    public ArrayList<BBannerGoodInfo> getData() {
        return data;
    }
    /**
     * Replaces the list and redraws all rows; with a null list getItemCount returns 0.
     */
    public void setData(ArrayList<BBannerGoodInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BCommonViewHolder holder =
                BCommonViewHolder.createViewHolder(parent.getContext(),R.layout.recommend_good_item,parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(BCommonViewHolder holder, int position) {
        if(data != null){
            final BBannerGoodInfo item = data.get(position);
            // The cover + "" turns a null cover into the text "null" before loading, and no
            // placeholder or error image is set here.
            Glide.with(holder.getContext())
                    .load(item.getCover()+"")
                    .into(holder.getImageView(R.id.iv_good_cover));
            holder.setText(R.id.tv_good_name,item.getTitle());
            holder.setText(R.id.tv_good_price,"\uffe5" + item.getPrice()+ "\u5143");
            // The listener is set again on each bind, so a recycled row opens the item it
            // currently shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(holder.getContext(), CommodityInfoActivity.class);
                intent.putExtra("commodity_id",item.getCommodityId());
                holder.getContext().startActivity(intent);
            });
            holder.setText(R.id.tv_good_sell,"\u5df2\u8d2d:" + item.getBuynum());
        }
    }

    @Override
    public int getItemCount() {
        if(data == null){
            return 0;
        }else {
            return data.size();
        }
    }
}
