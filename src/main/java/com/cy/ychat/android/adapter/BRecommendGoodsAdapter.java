/*
 * Binds a list of recommended goods to RecyclerView rows. Each row shows a cover image loaded by
 * Glide, a price line built from the price and sales unit, and the title with an inline icon in
 * front of it. Tapping a row opens CommodityInfoActivity with the item's commodity id. The list
 * may be null, in which case the adapter reports zero rows.
 */
package com.cy.ychat.android.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.BApp;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.CommodityInfoActivity;
import com.cy.ychat.android.pojo.BRecommendInfo;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;

/**
 * 推荐商品
 *
 */

public class BRecommendGoodsAdapter extends RecyclerView.Adapter<BCommonViewHolder>{

    /**
     * Held by reference and not copied, so changes made to it outside setData only appear after
     * the adapter is notified.
     */
    private ArrayList<BRecommendInfo> data;

    /**
     * Leaves data null, so no rows appear until setData supplies a list.
     */
    public BRecommendGoodsAdapter(){}

    public BRecommendGoodsAdapter(ArrayList<BRecommendInfo> data){
        this.data = data;
    }

    @Override
    public BCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BCommonViewHolder bCommonViewHolder = BCommonViewHolder.createViewHolder(parent.getContext(),R.layout.recommend_good_item,parent);
        return bCommonViewHolder;
    }

    @Override
    public void onBindViewHolder(BCommonViewHolder holder, int position) {
        if(data != null){
            final BRecommendInfo bRecommendInfo = data.get(position);
            // Appending "" turns a null cover into the text "null" before it is passed to Glide.
            Glide.with(holder.getContext())
                    .load(bRecommendInfo.getCover()+"")
//                图片加载完成前显示的占位图
                    .placeholder(R.drawable.img_load)
//            display the error image if the loading failed
                    .error(R.drawable.img_err)
                    .into(holder.getImageView(R.id.iv_good_cover));
            holder.setText(R.id.tv_good_price, "\u4ef7\u683c\uff1a" + bRecommendInfo.getPrice() + "\u5143/" + bRecommendInfo.getSalesUnit());
            // The listener is set again on every bind, so a recycled row opens the item it now
            // shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(holder.getContext(), CommodityInfoActivity.class);
                intent.putExtra("commodity_id", bRecommendInfo.getCommodityId());
                holder.getContext().startActivity(intent);
            });
//          获取标题，并在开头设置一个图标
            SpannableString sp = new SpannableString(" " + bRecommendInfo.getTitle());
            // An ImageSpan can only draw a drawable that has bounds, and the drawable's minimum
            // width and height are used for them.
            Drawable proDrawable = BApp.getAppContext().getResources().getDrawable(R.drawable.zuixin);
            proDrawable.setBounds(0,0,proDrawable.getMinimumWidth(),proDrawable.getMinimumHeight());
            // The span covers only index 0, the leading space, so the icon takes that space's
            // place and the title follows it.
            sp.setSpan(new com.cy.ychat.android.util.BVerticalImageSpan(proDrawable),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_good_name,sp);
        }
    }

    @Override
    public int getItemCount() {
        if(data != null){
//          size:当前item的个数
            return data.size();
        }else{
            return 0;
        }
    }

    public ArrayList<BRecommendInfo> getData() {
        return data;
    }

    /**
     * Replaces the list and redraws every row; passing null clears the list.
     */
    public void setData(ArrayList<BRecommendInfo> data) {
        this.data = data;
//      数据变化，通知刷新界面
        notifyDataSetChanged();
    }
}
