/*
 * Supplies a ViewPager with shop fragments, taken in list order by position, and the page count
 * equals the list size. The list is kept by reference and must not be null, because getCount calls
 * size on it.
 */
package com.cy.ychat.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cy.ychat.android.fragment.BShopFragment;

import java.util.ArrayList;

/**
 * 商城Fragment适配器
 *
 */

public class BShopAdapter extends FragmentStatePagerAdapter {
//    Fragment列表
    private ArrayList<BShopFragment> orderFragments;

    public BShopAdapter(FragmentManager fm, ArrayList<BShopFragment> list){
        super(fm);
        orderFragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return orderFragments.get(position);
    }

    @Override
    public int getCount() {
        return orderFragments.size();
    }
}
