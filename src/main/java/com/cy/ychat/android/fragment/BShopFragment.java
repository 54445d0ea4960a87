/*
 * Shop screen with a two-column list of recommended goods, loaded a page at a time from the goods
 * service with pull-to-refresh and load-more. An eight-entry category grid appears only when
 * orderType is -1. orderType comes from the arguments and chooses the ad list, requested as
 * orderType + 1000. pageIndex is shared by the listeners and the response handlers: the listeners
 * set it before each request, and the failure paths roll it back. Requests collect in a
 * CompositeDisposable that onDestroyView clears before it unbinds the views.
 */
package com.cy.ychat.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BannerDetailActivity;
import com.cy.ychat.android.adapter.BannerGoodAdapter;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BBannerGoodInfo;
import com.cy.ychat.android.pojo.BResultAdPicture;
import com.cy.ychat.android.util.BMyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购物
 */
public class BShopFragment extends BaseFragment {

    /**
     * Cleared in onDestroyView, which disposes any requests still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created once per fragment instance, so its list survives the view being destroyed and
     * rebuilt.
     */
    private BannerGoodAdapter BRecommendGoodsAdapter = new BannerGoodAdapter();

    private final static String ORDER_TYPE = "order_type";
    /**
     * 1-based page number. pageNumber is the page size sent with each request.
     */
    private int pageIndex = 1;
    private int pageNumber = 10;

    /**
     * These view fields are assigned by the generated ViewBinder in onCreateView and set to null
     * again on unbind.
     */
    RecyclerView productRv;

    SmartRefreshLayout refreshLayout;

    //网格
    BMyGridView gridView;

    /**
     * Second reference to the refresh layout, copied at the start of each request. The success
     * handler falls back to it when refreshLayout has been nulled.
     */
    SmartRefreshLayout refreshLayout1;

    Unbinder unbinder;
    /**
     * Stays -1 only when there is no arguments bundle or newInstance(-1) was used. A bundle
     * without the key gives 0 instead.
     */
    private int orderType = -1;

    public static BShopFragment newInstance(int orderType) {
        BShopFragment fragment = new BShopFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderType = getArguments().getInt(ORDER_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取数据

        productRv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The adapter is reused across view re-creations, so the old list appears again until the
        // first response replaces it.
        productRv.setAdapter(BRecommendGoodsAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));

        // Refresh goes back to page 1, while load-more advances pageIndex before fetching. The
        // failure handlers step it back down.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            getRecommendList();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageIndex++;
            getRecommendList();
        });
        // Every view creation reloads from the first page.
        pageIndex = 1;
        getRecommendList();

        //添加网格
        ArrayList<BResultAdPicture> options = new ArrayList<BResultAdPicture>();

        // With orderType -1 the fixed category grid is built and shown. Any other type hides the
        // grid.
        if (orderType == -1) {
            initGridView(options);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
    }


    /**
     * 分页获取推荐商品
     */
    public void getRecommendList() {
        //请求期间禁止加载更多
        refreshLayout.setEnableLoadMore(false);
        // Load-more was disabled just above so a second page request cannot start while this one
        // runs. Only the success path and the load-more failure path turn it back on.
        refreshLayout1 = refreshLayout;
        Log.e("---", "---getRecommendList--0000--");
        // Requests ad list orderType + 1000 (for example -1 gives 999, 3 gives 1003) with the
        // current page and page size; the final 2 is passed as is. The call runs on an IO thread
        // and delivers results on the main thread.
        Disposable disposable = BServiceManager.getGoodsService()
                .getAdGoodList(orderType + 1000, pageIndex, pageNumber, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // The first lambda consumes the returned banner list. The second ends the
                    // paging state without data, stepping a later page back and marking no more
                    // data, or just stopping the refresh on page 1.
                    resp.handleResult(() -> {
                        // Restores the field from the copy taken before the request if it was
                        // nulled in the meantime.
                        if (refreshLayout == null) {
                            refreshLayout = refreshLayout1;
                        }
                        refreshLayout.setEnableLoadMore(true);

                        ArrayList<BBannerGoodInfo> list = resp.getData().getBanner();

                        // Page 1 replaces the list. Later pages append to the adapter's current
                        // list and set it again, then end the matching spinner.
                        if (pageIndex == 1) {
                            BRecommendGoodsAdapter.setData(list);
                            refreshLayout.finishRefresh();
                        } else {
                            ArrayList<BBannerGoodInfo> datas_all = BRecommendGoodsAdapter.getData();
                            datas_all.addAll(list);
                            BRecommendGoodsAdapter.setData(datas_all);
                            refreshLayout.finishLoadMore();
                        }

                        // A page shorter than 10, the same value as pageNumber, is treated as the
                        // last one: 7 items turn off further load-more.
                        if (list.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }, () -> {
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    // On a network or parse error, a later page rolls pageIndex back so the next
                    // load-more refetches the same page, and load-more is turned on again. On page
                    // 1 only the refresh is stopped, and load-more stays disabled.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                    }

                });
        // Registered so onDestroyView disposes it.
        disposables.add(disposable);
    }

    //下列方法，初始化界面
    private void initGridView(final ArrayList<BResultAdPicture> arrayList) {
        //生成动态数组，加入数据
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

        // Eight fixed entries in grid order, each pairing a drawable id with a label. The click
        // handler matches on the label.
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        map1.put("ItemImage", R.mipmap.hot);//添加图像资源的ID
        map1.put("ItemText", "热销产品");
        lstImageItem.add(map1);
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("ItemImage", R.mipmap.articles);//添加图像资源的ID
        map2.put("ItemText", "生活用品");
        lstImageItem.add(map2);
        HashMap<String, Object> map3 = new HashMap<String, Object>();
        map3.put("ItemImage", R.mipmap.gift);//添加图像资源的ID
        map3.put("ItemText", "女士礼品");
        lstImageItem.add(map3);
        HashMap<String, Object> map4 = new HashMap<String, Object>();
        map4.put("ItemImage", R.mipmap.equipment);//添加图像资源的ID
        map4.put("ItemText", "健身器材");
        lstImageItem.add(map4);
        HashMap<String, Object> map5 = new HashMap<String, Object>();
        map5.put("ItemImage", R.mipmap.digital);//添加图像资源的ID
        map5.put("ItemText", "数码产品");
        lstImageItem.add(map5);
        HashMap<String, Object> map6 = new HashMap<String, Object>();
        map6.put("ItemImage", R.mipmap.snacks);//添加图像资源的ID
        map6.put("ItemText", "美味零食");
        lstImageItem.add(map6);
        HashMap<String, Object> map7 = new HashMap<String, Object>();
        map7.put("ItemImage", R.mipmap.furniture);//添加图像资源的ID
        map7.put("ItemText", "家居用品");
        lstImageItem.add(map7);
        HashMap<String, Object> map8 = new HashMap<String, Object>();
        map8.put("ItemImage", R.mipmap.man);//添加图像资源的ID
        map8.put("ItemText", "男士礼品");
        lstImageItem.add(map8);

        // The key and id arrays pair by position: each map's ItemImage value goes to
        // R.id.ItemImage and its ItemText value to R.id.ItemText in me_gridview_item.
        SimpleAdapter saImageItems = new SimpleAdapter(getContext(),
                lstImageItem,//数据来源
                R.layout.me_gridview_item,//网格项的XML布局

                //动态数组与ImageItem对应的子项
                new String[]{"ItemImage", "ItemText"},

                //ImageItem的XML文件里面的一个ImageView和一个TextView的ID
                new int[]{R.id.ItemImage, R.id.ItemText});
        //添加并且显示
        gridView.setAdapter(saImageItems);
        //添加消息处理
        gridView.setOnItemClickListener(new ItemClickListener());

    }

    /**
     * Matches the clicked entry's label and opens BannerDetailActivity with BannerId 1000–1007 in
     * grid order and the label as AdName. A label that matches none of them opens nothing.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent,//The AdapterView where the click happened
                                View view,//The view within the AdapterView that was clicked
                                int position,//The position of the view in the adapter
                                long id//The row id of the item that was clicked
        ) {
            //在本例中position=id
            HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
            //显示所选Item的ItemText
            Log.d("选中的-------", (String) item.get("ItemText"));
            // For example, the third entry 女士礼品 leads to BannerId 1002.
            if (((String) item.get("ItemText")).equals("热销产品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1000).putExtra("AdName", "热销产品"));
            } else if (((String) item.get("ItemText")).equals("生活用品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1001).putExtra("AdName", "生活用品"));
            } else if (((String) item.get("ItemText")).equals("女士礼品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1002).putExtra("AdName", "女士礼品"));
            } else if (((String) item.get("ItemText")).equals("健身器材")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1003).putExtra("AdName", "健身器材"));
            } else if (((String) item.get("ItemText")).equals("数码产品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1004).putExtra("AdName", "数码产品"));
            } else if (((String) item.get("ItemText")).equals("美味零食")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1005).putExtra("AdName", "美味零食"));
            } else if (((String) item.get("ItemText")).equals("家居用品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1006).putExtra("AdName", "家居用品"));
            } else if (((String) item.get("ItemText")).equals("男士礼品")) {
                startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", 1007).putExtra("AdName", "男士礼品"));
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops pending request callbacks before unbind nulls the view fields they
        // use.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
