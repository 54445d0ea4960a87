/*
 * Pages through a commodity's picture URLs in a ViewPager. It inflates the banner layout for each
 * page and loads the picture with Glide. Pages are plain views added to and removed from the
 * container, and a page object is matched to its view by identity.
 */
package com.cy.ychat.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;

import java.util.ArrayList;

public class BCommodityImgAdapter extends PagerAdapter {
    private ArrayList<String> imgs;
    private Context context;

    public BCommodityImgAdapter(ArrayList<String> imgs, Context context){
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One page a picture: the served CircleIndicator makes one dot per page (an endless count
        // made it loop forever).
        return imgs.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_banner, container, false);
        ImageView imageView = view.findViewById(R.id.bannerImage);
        // Because the count equals the list size, the modulo leaves the position as it is; for
        // example, position 2 of 3 pictures stays 2. The placeholder and error drawables cover the
        // loading and failed cases.
        Glide.with(context)
                .load("" + imgs.get(position % imgs.size()))
                .placeholder(R.drawable.img_load)
                .error(R.drawable.img_err)
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
