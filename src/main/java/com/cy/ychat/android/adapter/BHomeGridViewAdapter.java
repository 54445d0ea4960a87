/*
 * Feeds the home page grid with one cell per BResultAdPicture, each showing an icon and the banner
 * name. Cells are recycled through convertView, with a ViewHolder kept in the view's tag. The icon
 * is chosen in two steps: first from the picture URL or a default image, then replaced by a
 * bundled icon when the name is one of eight known categories.
 */
package com.cy.ychat.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.BApp;
import com.cy.ychat.android.R;
import com.cy.ychat.android.pojo.BResultAdPicture;

import java.util.List;

/**
 * 主页面的gridview 自定义适配
 */
public class BHomeGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<BResultAdPicture> mData;

    public BHomeGridViewAdapter(Context mContext, List<BResultAdPicture> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    //返回gridview任意布局数量
    @Override
    public int getCount() {
        return mData.size();
    }

    //返回gridview一个布局
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    //返回gridview一个布局的id
    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list changes.
        return position;
    }

    //展示gridview任意布局界面
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.me_gridview_item, null);

            //获得viewholder对象
            viewHolder = new ViewHolder(convertView);

            //一个条目只建立一个viewholder,缓存viewholder
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //viewholder每复用一个条目或创建一次，设置条目的一个内容
        BResultAdPicture data = mData.get(position);

        // A null or empty image URL falls back to the bundled blue03_btn image, since
        // TextUtils.isEmpty treats both as empty.
        if (TextUtils.isEmpty(data.getBannerImg())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.blue03_btn).into(viewHolder.ItemImage);
        } else {
            Glide.with(BApp.getAppContext()).load(data.getBannerImg()).into(viewHolder.ItemImage);
        }
        // After the name is set, a name matching one of the eight categories below loads a bundled
        // icon into the same ImageView. Glide drops the earlier request for that view, so the
        // bundled icon wins. Any other name keeps the image chosen above.
        viewHolder.ItemText.setText(data.getBannerName());

        //根据要显示的图片、文字代码
        if ("热销推荐".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.hot).into(viewHolder.ItemImage);
        } else if ("生活用品".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.articles).into(viewHolder.ItemImage);
        } else if ("女士礼品".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.gift).into(viewHolder.ItemImage);
        } else if ("健身器材".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.equipment).into(viewHolder.ItemImage);
        } else if ("数码产品".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.digital).into(viewHolder.ItemImage);
        } else if ("母婴用品".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.baby).into(viewHolder.ItemImage);
        } else if ("家具用品".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.furniture).into(viewHolder.ItemImage);
        } else if ("女士衣服".equals(data.getBannerName())) {
            Glide.with(BApp.getAppContext()).load(R.mipmap.clothes).into(viewHolder.ItemImage);
        }

        return convertView;
    }

    /**
     * Holds the two views of a cell, so findViewById runs once per inflated cell rather than on
     * every getView call.
     */
    private class ViewHolder {

        private ImageView ItemImage;
        private TextView ItemText;


        public ViewHolder(View view) {

            ItemImage = view.findViewById(R.id.ItemImage);
            ItemText = view.findViewById(R.id.ItemText);
        }

    }
}
