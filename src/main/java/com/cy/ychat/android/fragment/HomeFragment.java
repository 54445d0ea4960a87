/*
 * Home screen with an auto-scrolling ad pager, a category grid and a two-column list of
 * recommended goods that supports pull-to-refresh and load-more. onCreateView inflates and binds
 * the views. onViewCreated configures the list and the refresh layout, loads page 1 of the
 * recommendations and fetches ad pictures, which are split between the grid and the pager by
 * banner id. Requests run on io threads and deliver on the main thread. Every subscription goes
 * into one CompositeDisposable, which is cleared when the view goes away and disposed when the
 * fragment is destroyed. pageIndex is shared by the refresh and load-more listeners and by the
 * response handlers.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BCartActivity;
import com.cy.ychat.android.activity.BannerDetailActivity;
import com.cy.ychat.android.adapter.BBannerAdapter;
import com.cy.ychat.android.adapter.BHomeGridViewAdapter;
import com.cy.ychat.android.adapter.BRecommendGoodsAdapter;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BRecommendInfo;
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

public class HomeFragment extends BaseFragment {


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Set by the view binder in onCreateView and nulled by unbind in onDestroyView, so these are
     * usable only while the view exists.
     */
    AutoScrollViewPager scrollAd;
    RecyclerView productRv;
    SmartRefreshLayout refreshLayout;
    BMyGridView gridView;

    Unbinder unbinder;

    private BBannerAdapter mBBannerAdapter;
    boolean loading=false;

    /**
     * Holds every request subscription so pending responses can be cancelled before their
     * callbacks reach unbound views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created with the fragment rather than the view, so its list outlives a view rebuild and is
     * reattached in onViewCreated.
     */
    private BRecommendGoodsAdapter mBRecommendGoodsAdapter = new BRecommendGoodsAdapter();

    /**
     * pageIndex is 1-based; pageNumber is the page size sent with every recommendation request.
     */
    private int pageIndex = 1;
    private int pageNumber = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        productRv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        productRv.setAdapter(mBRecommendGoodsAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));

        // A pull refresh restarts at page 1, and page 1's response replaces the list instead of
        // appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getRecommendList();
        });
        // The page is advanced before the request. If the request fails, the handlers step it
        // back, so from page 3 a failed load of page 4 leaves pageIndex at 3.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getRecommendList();
        });

        pageIndex = 1;
        getRecommendList();

        Disposable disposable = BServiceManager.getGoodsService().getAdPicturesList(1, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    resp.handleResult(() -> {
                        ArrayList<BResultAdPicture> data = resp.getData();

                        ArrayList<BResultAdPicture> list = new ArrayList<>();
                        ArrayList<BResultAdPicture> list2 = new ArrayList<>();
                        if (data != null) {
                            for (BResultAdPicture info : data) {
                                // Pictures with banner ids 1000 to 1007 feed the category grid;
                                // these are the same ids HomeFragment2's grid sends to
                                // BannerDetailActivity. All other pictures go to the scrolling
                                // pager.
                                if (info.getBannerId() == 1000 || info.getBannerId() == 1001|| info.getBannerId() == 1002|| info.getBannerId() == 1003
                                        || info.getBannerId() == 1004|| info.getBannerId() == 1005|| info.getBannerId() == 1006|| info.getBannerId() == 1007) {
                                    list2.add(info);
                                } else {
                                    list.add(info);
                                }
                            }
                            // Both adapters are set only when data is non-null, so a null list
                            // leaves the grid and the pager without adapters.
                            initGridView(list2);
                            mBBannerAdapter = new BBannerAdapter(getChildFragmentManager(), list);
                            scrollAd.setAdapter(mBBannerAdapter);
                        }
                    });
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    /**
     * Each call replaces both the grid's adapter and its click listener.
     */
    private void initGridView(ArrayList<BResultAdPicture> data) {
        gridView.setAdapter(new BHomeGridViewAdapter(mActivity, data));
        gridView.setOnItemClickListener(new ItemClickListener());
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast relies on BHomeGridViewAdapter returning the picture object at each
            // position. The picture's id and name are passed as the "BannerId" and "AdName"
            // extras.
            BResultAdPicture item = (BResultAdPicture) parent.getItemAtPosition(position);
            startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("BannerId", item.getBannerId()).putExtra("AdName", item.getBannerName()));
        }
    }

    /**
     * Reached through the binder's debounced click on tv_cart.
     */
    public void onCartClick() {
        startActivity(new Intent(getContext(), BCartActivity.class));
    }

    /**
     * Requests page pageIndex of size pageNumber. It then either replaces the adapter's list (page
     * 1) or appends to it (later pages), and ends the matching refresh or load-more animation.
     */
    public void getRecommendList() {
        // Load-more stays disabled while a request is pending, so a second load cannot advance
        // pageIndex again. A success or a failed later page turns it back on.
        refreshLayout.setEnableLoadMore(false);
        Log.e("---", "---getRecommendList--0000--");
        Disposable disposable = BServiceManager.getGoodsService().getRecommendList(pageIndex, pageNumber, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    resp.handleResult(() -> {
                        refreshLayout.setEnableLoadMore(true);
                        ArrayList<BRecommendInfo> data = resp.getData().getRecommendList();
                        // Page 1 comes from the first load or from a pull refresh, so its items
                        // replace whatever the list held.
                        if (pageIndex == 1) {
                            mBRecommendGoodsAdapter.setData(data);
                            refreshLayout.finishRefresh();
                        } else {
                            // The new page is appended to the adapter's own list, which is then
                            // set back on the adapter.
                            ArrayList<BRecommendInfo> oldData = mBRecommendGoodsAdapter.getData();
                            oldData.addAll(data);
                            mBRecommendGoodsAdapter.setData(oldData);
                            refreshLayout.finishLoadMore();
                        }
                        // A page with fewer than 10 items, equal to pageNumber, is treated as the
                        // last one. For example, page 3 returning 7 items marks no more data,
                        // which stops further load-more.
                        if (data.size() < 10) {
                            Log.e("---", "---getRecommendList--111--");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }, () -> {
                        if (pageIndex > 1) {
                            Log.e("---", "---getRecommendList--222--");
                            pageIndex--;
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        } else {
                            Log.e("---", "---getRecommendList--333--");
                            refreshLayout.finishRefresh();
                        }
                    });
                }, throwable -> {
                    Log.e("---", "---getRecommendList--444--");
                    throwable.printStackTrace();
                    if (pageIndex > 1) {
                        pageIndex--;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, the container cancels anything added to it later, so a request started
        // after destruction is dropped at once.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, keeps the container usable if the view is rebuilt. Cancelling
        // pending requests here keeps their callbacks from touching the fields that unbind nulls.
        disposables.clear();
        unbinder.unbind();
    }
}
