/*
 * Shows hot-selling goods in a RecyclerView with cover, title and price, and opens the commodity
 * page when a row is tapped. Data comes either from the constructor or from setData, which also
 * redraws the whole list.
 */
package com.cy.ychat.android.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.CommodityInfoActivity;
import com.cy.ychat.android.pojo.BRecommendInfo;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;

/**
 * 热卖商品适配器
 */
public class BHotGoodsAdapter extends RecyclerView.Adapter<BCommonViewHolder> {
    private ArrayList<BRecommendInfo> data;

    /**
     * Leaves the list null, so no rows are shown until setData is called.
     */
    public BHotGoodsAdapter() {
    }

    /**
     * 构造方法，传入热卖商品数据
     */
    public BHotGoodsAdapter(ArrayList<BRecommendInfo> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public BCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BCommonViewHolder.createViewHolder(parent.getContext(), R.layout.hot_good_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BCommonViewHolder holder, int position) {
        if (data != null) {
            final BRecommendInfo info = data.get(position);
            // Glide shows img_load while loading and img_err if the cover cannot be loaded. The
            // empty-string concatenation turns getCover() into a String.
            Glide.with(holder.getContext())
                    .load("" + info.getCover())
                    .placeholder(R.drawable.img_load)
                    .error(R.drawable.img_err)
                    .into(holder.getImageView(R.id.iv_good_cover));
            holder.setText(R.id.tv_good_name, info.getTitle());
            // The price label has no currency sign; for example, price 8 with unit box gives
            // 8元/box.
            holder.setText(R.id.tv_good_price, info.getPrice() + "元/" + info.getSalesUnit());
            // 条目点击事件
            holder.itemView.setOnClickListener(view -> {
                // 跳转至商品页面
                Intent intent = new Intent(holder.getContext(), CommodityInfoActivity.class);
                // The commodity id travels under the commodity_id extra, the same key the cart
                // rows use.
                intent.putExtra("commodity_id", info.getCommodityId());
                holder.getContext().startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public ArrayList<BRecommendInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BRecommendInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
