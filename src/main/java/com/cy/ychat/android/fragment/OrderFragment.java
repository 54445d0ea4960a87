/*
 * Shows one user's order list in a RecyclerView with pull-to-refresh and load-more paging,
 * fetching 15 orders per page through an RxJava call. pageIndex is the shared state: a refresh
 * resets it to 1, load-more raises it, and loadOrders reads it both to build the request and to
 * decide whether the result replaces or extends the adapter's list. A failed page rolls pageIndex
 * back, so the next load-more asks for the same page again. Requests are held in a
 * CompositeDisposable that is cleared in onDestroyView, before the ButterKnife views are unbound.
 */
package com.cy.ychat.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BOrderListAdapter;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BOrderInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the order type and onCreate reads it back.
     */
    private static final String ORDER_TYPE = "order_type";

    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are only usable between
     * those two calls.
     */
    Unbinder unbinder;

    private BOrderListAdapter adapter = new BOrderListAdapter();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * -1 means no type argument was given; loadOrders then calls the request overload without an
     * order-type filter.
     */
    private int orderType = -1;
    /**
     * One-based number of the page last requested; it is changed only on the main thread, by the
     * refresh listeners and the rollback paths.
     */
    private int pageIndex = 1;

    /**
     * Puts the type into the arguments Bundle, so the value is kept when the framework recreates
     * the fragment and is picked up again in onCreate.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the key is absent, which keeps the unfiltered request.
            orderType = getArguments().getInt(ORDER_TYPE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs rvOrder, so it must run after ButterKnife.bind in onCreateView.
        rvOrder.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false));
        rvOrder.setAdapter(adapter);

        // Refresh
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // Pull-to-refresh restarts from page 1, so the result replaces the list instead of being
        // appended to it.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            pageIndex = 1;
            loadOrders();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            // Load-more asks for the next page; if that page fails, the handlers below decrement
            // pageIndex again.
            pageIndex++;
            loadOrders();
        });
        // Initial load of the first page when the view is created.
        pageIndex = 1;
        loadOrders();
    }

    /**
     * Requests page pageIndex with a page size of 15 and the fixed value 2 as the fourth argument,
     * adding orderType only when one was supplied; the work runs on the io scheduler and results
     * are handled on the main thread.
     */
    public void loadOrders() {
        String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);
        int type = 2;
        if (orderType == -1) {
            Disposable disposable = BServiceManager.getOrderService()
                    .getOrderList(userId, pageIndex, 15, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    })
                    .subscribe(resp -> {
                        // Takes two callbacks: the first applies the loaded page, the second
                        // undoes a load-more's page increment the same way the error handler does.
                        resp.handleResult(() -> {
                            ArrayList<BOrderInfo> orders = resp.getData().getOrderList();
                            // Page 1 replaces the adapter data and clears the no-more-data flag,
                            // so load-more works again after an earlier end of list.
                            if (pageIndex == 1) {
                                adapter.setData(orders);
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                // Later pages are appended to the list the adapter already holds,
                                // which is then passed back to it.
                                ArrayList<BOrderInfo> data = adapter.getData();
                                data.addAll(orders);
                                adapter.setData(data);
                                refreshLayout.finishLoadMore();
                            }

                            // A short page marks the end: e.g. 9 rows on page 3 is fewer than 15,
                            // so the footer stops offering load-more until the next refresh.
                            if (orders.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }, () -> {
                            // Example: load-more moved pageIndex from 2 to 3 and page 3 was
                            // rejected; it drops back to 2, so the next load-more asks for 3
                            // again. On page 1 there is nothing to undo.
                            if (pageIndex > 1) {
                                pageIndex--;
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        });
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (pageIndex > 1) {
                            pageIndex--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    });
            // Tracked so onDestroyView can dispose it if the view goes away before the response
            // arrives.
            disposables.add(disposable);
        } else {
            // Same flow as the branch above, with orderType passed as an extra filter argument.
            Disposable disposable = BServiceManager.getOrderService()
                    .getOrderList(userId, pageIndex, 15, type, orderType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    })
                    .subscribe(resp -> {
                        resp.handleResult(() -> {
                            ArrayList<BOrderInfo> orders = resp.getData().getOrderList();
                            if (pageIndex == 1) {
                                adapter.setData(orders);
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                ArrayList<BOrderInfo> data = adapter.getData();
                                data.addAll(orders);
                                adapter.setData(data);
                                refreshLayout.finishLoadMore();
                            }

                            if (orders.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }, () -> {
                            if (pageIndex > 1) {
                                pageIndex--;
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        });
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (pageIndex > 1) {
                            pageIndex--;
                            // This error path checks refreshLayout for null before using it.
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    });
            disposables.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel pending requests before the bound views are released
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
