/*
 * Supplies one BannerFragment per banner picture to a ViewPager and cycles through the list, so
 * the pager can be scrolled without end whenever there is more than one picture.
 */
package com.cy.ychat.android.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cy.ychat.android.fragment.BannerFragment;
import com.cy.ychat.android.pojo.BResultAdPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * banner 适配
 */
public class BBannerAdapter extends FragmentStatePagerAdapter {
    private List<BResultAdPicture> banners;

    public BBannerAdapter(FragmentManager fm, ArrayList<BResultAdPicture> banners) {
        super(fm);
        this.banners = banners;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Page indexes run far past the list, so the modulo wraps them back; with 3 banners, page
        // 7 shows banner 7 % 3 = 1. This is never reached for an empty list, because getCount then
        // returns 0.
        return BannerFragment.newInstance(banners.get(i % banners.size()));
    }

    @Override
    public int getCount() {
        // 只有一张图片的时，不做轮播
        if (banners.size() <= 1)
            return banners.size();
        return Integer.MAX_VALUE;
    }
}
