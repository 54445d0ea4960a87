/*
 * Alternative home screen with a fixed eight-item category grid above four tabbed shop pages.
 * onViewCreated builds the grid from local icons and labels, puts four BShopFragment pages with
 * indexes 0 to 3 into a ViewPager, and keeps a CommonTabLayout in step with the pager in both
 * directions. Tapping a grid item opens BannerDetailActivity with a banner id chosen from the
 * item's label, between 1000 and 1007. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.cy.ychat.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BCartActivity;
import com.cy.ychat.android.activity.BannerDetailActivity;
import com.cy.ychat.android.adapter.BShopAdapter;
import com.cy.ychat.android.common.BTextTabEntity;
import com.cy.ychat.android.pojo.BResultAdPicture;
import com.cy.ychat.android.util.BMyGridView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment2 extends BaseFragment {

    CommonTabLayout tabLayout;
    ViewPager viewpager;
    BMyGridView gridView;

    Unbinder unbinder;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGridView(new ArrayList<BResultAdPicture>());

        // Page order must match the tab order built below, because tab position i selects pager
        // item i.
        BShopFragment topFragment = BShopFragment.newInstance(0);
        BShopFragment middleFragment = BShopFragment.newInstance(1);
        BShopFragment bottomFragment = BShopFragment.newInstance(2);
        BShopFragment bottomFragment2 = BShopFragment.newInstance(3);

        ArrayList<BShopFragment> fragList = new ArrayList<>();
        fragList.add(topFragment);
        fragList.add(middleFragment);
        fragList.add(bottomFragment);
        fragList.add(bottomFragment2);

        // The child fragment manager makes the pages owned by this fragment, so they follow its
        // lifecycle.
        BShopAdapter pagerAdapter = new BShopAdapter(getChildFragmentManager(), fragList);
        viewpager.setAdapter(pagerAdapter);

        // Tab entries are added in the same order as fragList. Reordering one list without the
        // other would make a tab open the wrong page.
        ArrayList<CustomTabEntity> checkTabEntityList = new ArrayList<>();
        BTextTabEntity ctTopRelays = new BTextTabEntity("儿童玩具");
        BTextTabEntity ctMiddleRelays = new BTextTabEntity("生活用品");
        BTextTabEntity ctBottomRelays = new BTextTabEntity("数码产品");
        BTextTabEntity ctBottomRelays2 = new BTextTabEntity("运动健身");

        checkTabEntityList.add(ctTopRelays);
        checkTabEntityList.add(ctMiddleRelays);
        checkTabEntityList.add(ctBottomRelays);
        checkTabEntityList.add(ctBottomRelays2);

        tabLayout.setTabData(checkTabEntityList);
        // A tab tap moves the pager, and the page listener below moves the tab on a swipe, so both
        // always show the same position.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                tabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds eight maps, each holding an icon resource id under "ItemImage" and a label under
     * "ItemText". The order of the maps is the order of the grid cells.
     */
    private void initGridView(ArrayList<BResultAdPicture> data) {
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.hot);//添加图像资源的ID
            map.put("ItemText", "热销产品");
            lstImageItem.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.articles);
            map.put("ItemText", "生活用品");
            lstImageItem.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.gift);
            map.put("ItemText", "女士礼品");
            lstImageItem.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.equipment);
            map.put("ItemText", "健身器材");
            lstImageItem.add(map);
        }

        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.digital);
            map.put("ItemText", "数码产品");
            lstImageItem.add(map);
        }

        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.snacks);
            map.put("ItemText", "美味零食");
            lstImageItem.add(map);
        }

        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.furniture);
            map.put("ItemText", "家居用品");
            lstImageItem.add(map);
        }

        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", R.mipmap.man);
            map.put("ItemText", "男士礼品");
            lstImageItem.add(map);
        }

        // The key array and the view-id array are paired by index, so "ItemImage" fills
        // R.id.ItemImage and "ItemText" fills R.id.ItemText in each me_gridview_item cell.
        SimpleAdapter saImageItems = new SimpleAdapter(getContext(), lstImageItem,//数据来源
                R.layout.me_gridview_item,

                //动态数组与ImageItem对应的子项
                new String[]{"ItemImage", "ItemText"},

                //me_gridview_item.xml文件里面的一个ImageView,TextView ID
                new int[]{R.id.ItemImage, R.id.ItemText});
        //添加并且显示
        gridView.setAdapter(saImageItems);
//添加消息处理
        gridView.setOnItemClickListener(new ItemClickListener());
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // SimpleAdapter returns the map stored at that position, so the cast matches what
            // initGridView built.
            HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
            Log.d("选中的-------", (String) item.get("ItemText"));
            // The banner id is chosen by comparing the label text, not the position, so reordering
            // the grid keeps each id with its label. The labels map in grid order to 1000 through
            // 1007. A label that matches no branch opens nothing.
            if (((String) item.get("ItemText")).equals("热销产品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1000).putExtra("AdName", "热销产品"));
            } else if (((String) item.get("ItemText")).equals("生活用品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1001).putExtra("AdName", "生活用品"));
            }
            else if (((String) item.get("ItemText")).equals("女士礼品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1002).putExtra("AdName", "女士礼品"));
            }
            else if (((String) item.get("ItemText")).equals("健身器材")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1003).putExtra("AdName", "健身器材"));
            }
            else if (((String) item.get("ItemText")).equals("数码产品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1004).putExtra("AdName", "数码产品"));
            }
            else if (((String) item.get("ItemText")).equals("美味零食")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1005).putExtra("AdName", "美味零食"));
            }
            else if (((String) item.get("ItemText")).equals("家居用品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1006).putExtra("AdName", "家居用品"));
            }
            else if (((String) item.get("ItemText")).equals("男士礼品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1007).putExtra("AdName", "男士礼品"));
            }
        }
    }

    /**
     * Reached through the binder's debounced click on tv_cart.
     */
    public void onCartClick() {
        startActivity(new Intent(getContext(), BCartActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, and calling it a second time throws.
        unbinder.unbind();
    }
}
