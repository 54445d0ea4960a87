/*
 * Shows five order lists in a swipeable pager, with a matching text tab strip above it. onCreate
 * binds the views, builds one OrderFragment per status code from -1 to 3, and builds five tabs in
 * the same order, so a tab's index equals its page's index. Two listeners keep the pair in step:
 * picking a tab moves the pager, and swiping to a page highlights its tab. Tapping the back view
 * closes the activity.
 */
package com.cy.ychat.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BOrderAdapter;
import com.cy.ychat.android.common.BTextTabEntity;
import com.cy.ychat.android.fragment.OrderFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    CommonTabLayout tabLayout;
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding has to come after setContentView, since the views are looked up in the inflated
        // layout; before it, tabLayout and viewpager are null.
        ButterKnife.bind(this);

        // The first fragment gets -1 and pairs with the first tab, "全部"; the codes 0 to 3 follow
        // the order of the remaining tabs.
        OrderFragment allOrderFragment = OrderFragment.newInstance(-1);
        OrderFragment unPayOrderFragment = OrderFragment.newInstance(0);
        OrderFragment unSendOrderFragment = OrderFragment.newInstance(1);
        OrderFragment unReceiveOrderFragment = OrderFragment.newInstance(2);
        OrderFragment finishOrderFragment = OrderFragment.newInstance(3);
        // Adding order matters: the adapter serves pages by list index, and tabList below must
        // list its labels in this same order.
        ArrayList<OrderFragment> fragments = new ArrayList<>();
        fragments.add(allOrderFragment);
        fragments.add(unPayOrderFragment);
        fragments.add(unSendOrderFragment);
        fragments.add(unReceiveOrderFragment);
        fragments.add(finishOrderFragment);
        BOrderAdapter adapter = new BOrderAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();

        BTextTabEntity allOrderTab = new BTextTabEntity("全部");
        BTextTabEntity unPayOrderTab = new BTextTabEntity("未付款");
        BTextTabEntity unSendOrderTab = new BTextTabEntity("待发货");
        BTextTabEntity unReceiveOrderTab = new BTextTabEntity("待收货");
        BTextTabEntity finishOrderTab = new BTextTabEntity("已完成");
        tabList.add(allOrderTab);
        tabList.add(unPayOrderTab);
        tabList.add(unSendOrderTab);
        tabList.add(unReceiveOrderTab);
        tabList.add(finishOrderTab);
        // setTabData must receive exactly one entry per page for positions to match; here both
        // lists hold five.
        tabLayout.setTabData(tabList);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position maps straight to page position, because both lists were filled in
                // the same order.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab correct when the user swipes instead of tapping a tab.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Invoked by the generated binder when the back view is clicked.
     */
    public void onViewClicked() {
        finish();
    }


}
