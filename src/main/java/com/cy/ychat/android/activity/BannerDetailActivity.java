/*
 * Shows a paged list of goods over RxJava. load(page) requests one page on the IO scheduler and
 * handles the reply on the main thread, where page 1 replaces the adapter's list and later pages
 * append to it. pageIndex only moves after a successful reply, so a failed load-more asks for the
 * same page again next time. Every subscription goes into one CompositeDisposable, which onDestroy
 * disposes so late replies are dropped.
 */
package com.cy.ychat.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BannerGoodAdapter;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BBannerGoodInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A banner's (or shop category's) goods: extras "BannerId" (int) and "AdName" (the title). Pages of
 * PAGE_SIZE come from goods/getAdGoodsList; pull to reload, load more at the end; a row opens
 * CommodityInfoActivity (BannerGoodAdapter).
 */
public class BannerDetailActivity extends BaseActivity {

    /**
     * Also the end-of-list test: a page shorter than this means the server has no more rows.
     */
    private static final int PAGE_SIZE = 10;

    private final BannerGoodAdapter mAdapter = new BannerGoodAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SmartRefreshLayout refreshLayout;
    private int mBannerId;
    /**
     * The last page that loaded successfully, 1-based; load-more asks for the one after it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        // Falls back to 0 when the extra is missing, and that value is sent to the server as is.
        mBannerId = getIntent().getIntExtra("BannerId", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("AdName"));
        findViewById(R.id.llyt_back).setOnClickListener(v -> finish());
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(mAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull to refresh always restarts from page 1.
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // For example, after pages 1 and 2 have loaded, this asks for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(pageIndex + 1));
        load(1);
    }

    private void load(final int page) {
        disposables.add(BServiceManager.getGoodsService().getAdGoodList(mBannerId, page, PAGE_SIZE, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    // A null body or a null banner list counts as an empty page, so the list and
                    // the footer state are still updated below.
                    ArrayList<BBannerGoodInfo> list = resp.getData() == null ? null : resp.getData().getBanner();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    pageIndex = page;
                    // The second test covers an append when the adapter has no list yet, for
                    // example a load-more after a failed first load.
                    if (page == 1 || mAdapter.getData() == null) {
                        mAdapter.setData(list);
                    } else {
                        mAdapter.getData().addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh();
                    // With 10 rows the footer stays open; with 7 it shows no more data. A total
                    // that is an exact multiple of 10 ends only after one more, empty page.
                    if (list.size() < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }, this::stopLoading), error -> stopLoading()));
    }

    private void stopLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so that no pending reply touches views of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
