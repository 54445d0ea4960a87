/*
 * Shows a paged list of recommended goods for the banner id passed in the launching intent, with
 * pull-to-refresh and load-more. onCreate binds views, reads bid and the title, wires the list and
 * both swipe listeners, then calls loadAddressList for the first page. Both fetch methods call the
 * same goods service with pageIndex and pageNumber. Their main-thread callbacks either replace the
 * adapter data (page 1) or append to it, and they undo the pageIndex bump when a later page fails.
 * Each subscription goes into disposables, which onDestroy disposes.
 */
package com.cy.ychat.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BHotGoodsAdapter;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BRecommendInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 功能：热销清单
 */
public class HotGoodsActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; only a RESULT_OK reply carrying this code reloads
     * the list.
     */
    private static final int CHANGE_ADDRESS = 1;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView mTitle;

    private BHotGoodsAdapter mBHotGoodsAdapter = new BHotGoodsAdapter();

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays 0 when the intent carries no "bid" extra, and is sent as the last argument of every
     * list request.
     */
    private int bid = 0;
    /**
     * Pages are 1-based: page 1 means the response replaces the list, and any higher page means it
     * is appended.
     */
    private int pageIndex = 1;
    /**
     * Rows per page sent to the service.
     */
    private int pageNumber = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_goods);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout; recyclerView, mTitle and refreshLayout are null until this returns.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        bid = intent.getIntExtra("bid", 0);
        String bname = intent.getStringExtra("bname");
        mTitle.setText(bname);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mBHotGoodsAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at the first page, so the success branch replaces rather than
            // appends.
            pageIndex = 1;
            getRecommendList();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before fetching, and the failure paths step it back. For
            // example, at page 3 a swipe sets 4; if that request errors, pageIndex returns to 3,
            // so the next swipe asks for page 4 again.
            pageIndex++;
            getRecommendList();
        });

        loadAddressList();
    }

    public void getRecommendList() {
        // Load-more is off while the request is in flight, so a second swipe cannot bump pageIndex
        // again. Every callback turns it back on.
        refreshLayout.setEnableLoadMore(false);
        Log.e("---","---getRecommendList--0000--");
        Disposable disposable = BServiceManager.getGoodsService()
                .getRecommendByBannerList(pageIndex, pageNumber, 2, bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            // handleResult runs one of the two runnables: the first reads
                            // resp.getData(), and the second handles the other outcome, undoing a
                            // load-more page bump.
                            resp.handleResult(() -> {
                                refreshLayout.setEnableLoadMore(true);
                                ArrayList<BRecommendInfo> recommendInfoList = resp.getData().getRecommendList();
                                // Page 1 replaces the adapter contents; any later page is merged
                                // onto what is already shown.
                                if (pageIndex == 1) {
                                    mBHotGoodsAdapter.setData(recommendInfoList);
                                    refreshLayout.finishRefresh();
                                } else {
                                    // Appends the new page to the list returned by getData and
                                    // hands the merged list back to the adapter.
                                    ArrayList<BRecommendInfo> temp=mBHotGoodsAdapter.getData();
                                    temp.addAll(recommendInfoList);
                                    mBHotGoodsAdapter.setData(temp);
                                    refreshLayout.finishLoadMore();
                                }

                                // A page shorter than 10 rows is taken as the last one. For
                                // example, if page 2 returns 7 rows, 17 are shown and the footer
                                // stops offering load-more.
                                if (recommendInfoList.size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }, () -> {
                                refreshLayout.setEnableLoadMore(true);
                                // A later page that fails steps back one page and ends load-more
                                // as "no more data"; on page 1 only the refresh spinner is closed.
                                if (pageIndex > 1) {
                                    pageIndex -= 1;
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishRefresh();
                                }
                            });
                        }, error -> {
                            // On a network or parse error, a later page steps back so the user can
                            // swipe again for the same page; page 1 just ends the refresh spinner.
                            refreshLayout.setEnableLoadMore(true);
                            error.printStackTrace();
                            if (pageIndex > 1) {
                                pageIndex -= 1;
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                );
        // Tracked so that onDestroy can dispose it and stop a late response from touching the
        // views.
        disposables.add(disposable);
    }

    /**
     * Sends the same request as getRecommendList for the current pageIndex, but first calls
     * readShanLiLangUserId and does not disable load-more. It runs from onCreate and again after a
     * CHANGE_ADDRESS result.
     */
    private void loadAddressList() {
        BDataManager.getInstance().readShanLiLangUserId(this);
        Disposable disposable = BServiceManager.getGoodsService()
                .getRecommendByBannerList(pageIndex, pageNumber, 2, bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            resp.handleResult(() -> {
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setEnableLoadMore(true);
                                ArrayList<BRecommendInfo> recommendInfoList = resp.getData().getRecommendList();
                                if (pageIndex == 1) {
                                    mBHotGoodsAdapter.setData(recommendInfoList);
                                    refreshLayout.finishRefresh();
                                } else {
                                    ArrayList<BRecommendInfo> temp=mBHotGoodsAdapter.getData();
                                    temp.addAll(recommendInfoList);
                                    mBHotGoodsAdapter.setData(temp);
                                    refreshLayout.finishLoadMore();
                                }
                                if (recommendInfoList.size() < 10) {
                                    Log.e("---","---getRecommendList--111--");
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }, () -> {
                                // Unlike getRecommendList's matching branch, this one leaves the
                                // load-more enabled state unchanged.
                                if (pageIndex > 1) {
                                    Log.e("---","---getRecommendList--222--");
                                    pageIndex -= 1;
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    Log.e("---","---getRecommendList--333--");
                                    refreshLayout.finishRefresh();
                                }
                            });
                        }, error -> {
                            Log.e("---","---getRecommendList--444--");
                            error.printStackTrace();
                            if (pageIndex > 1) {
                                pageIndex -= 1;
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                );
        disposables.add(disposable);
    }

    public void onViewClicked(View view) {
       // Only the back layout is routed here by the binder, and a click on it closes the screen.
       if (view.getId() == R.id.llyt_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match before the list is reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_ADDRESS) {
            loadAddressList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isDisposed check skips a second dispose of the same composite.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
