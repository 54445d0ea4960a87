/*
 * Serves a fixed list of OrderFragment pages to a ViewPager. getItem returns the stored instance
 * for each index instead of creating a new one, and the page count is the list size.
 */
package com.cy.ychat.android.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cy.ychat.android.fragment.OrderFragment;

import java.util.ArrayList;

public class BOrderAdapter extends FragmentStatePagerAdapter {
    private ArrayList<OrderFragment> orderFragments;

    public BOrderAdapter(@NonNull FragmentManager fm, ArrayList<OrderFragment> fragments) {
        super(fm);
        this.orderFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return orderFragments.get(i);
    }

    @Override
    public int getCount() {
        return orderFragments.size();
    }
}
