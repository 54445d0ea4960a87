/*
 * Shows the user's shopping cart for the delivery city of their default address, tracks which
 * items are selected and their running total, and starts checkout for the selected items. onCreate
 * fetches the default address, and once a city is known loadCartList fills the adapter and resets
 * the selection state. Pull-to-refresh, item deletion and onResume all reload through that same
 * method. sumPrice and selectCount mirror the select flags on the listed items: the item icon
 * callback and the select-all handler update them, and every load resets them. Each network call
 * runs on the io scheduler, delivers to the main thread, and is held in disposables until
 * onDestroy.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BCartAdapter;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BAddressInfo;
import com.cy.ychat.android.pojo.BCartInfo;
import com.cy.ychat.android.pojo.BClearCommodityReq;
import com.cy.ychat.android.pojo.BClearCommodityReturnInfo;
import com.cy.ychat.android.pojo.BGetCartReturnInfo;
import com.cy.ychat.android.util.BToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BCartActivity extends BaseActivity {

    private BCartAdapter mBCartAdapter = new BCartAdapter();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts empty, meaning no delivery city has been resolved. It is filled only from the default
     * address and is sent as the city filter when loading the cart.
     */
    private String city = "";
    /**
     * The default address from the server. Checkout needs its id, and while it is null onResume
     * does not refetch.
     */
    private BAddressInfo mBAddressInfo;
    /**
     * Cart items with a positive quantity from the last successful load; null before the first
     * load and after the failure branch.
     */
    private ArrayList<BCartInfo> mBCartInfos;
    /**
     * Sum of price times quantity over the selected items, kept as a float and formatted only for
     * display.
     */
    private float sumPrice = 0f;
    /**
     * Count of selected items; when it equals mBCartInfos.size() everything is selected, which
     * turns on the select-all icon.
     */
    private int selectCount = 0;
    RecyclerView rvCart;
    TextView tvSumPrice;
    SmartRefreshLayout refreshLayout;
    ImageView ivSelectAll;
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cart);
        ButterKnife.bind(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setEnableLoadMore(false);
        // city still holds its empty initial value here, so this fetch always runs on creation,
        // and its success path performs the first cart load.
        if (city == null || city.isEmpty()) {
            getDefaultAddress();
        }
        // Refresh re-queries with the current city; loadCartList's doFinally ends the refresh
        // animation whether the request succeeds or fails.
        refreshLayout.setOnRefreshListener(layout -> loadCartList());

        rvCart.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mBCartAdapter.setOnItemClickListener(new BCartAdapter.OnItemClickListener() {
            @Override
            public void onIconClick(BCartInfo bCartInfo, int position) {
                // Toggling adds or removes the item's line total, e.g. price 12.5 with quantity 2
                // moves sumPrice by 25 and selectCount by one, so both stay in step with the
                // flags.
                if (bCartInfo.isSelect()) {
                    bCartInfo.setSelect(false);
                    sumPrice -= bCartInfo.getPrice() * bCartInfo.getNum();
                    selectCount--;
                } else {
                    selectCount++;
                    bCartInfo.setSelect(true);
                    sumPrice += bCartInfo.getPrice() * bCartInfo.getNum();
                }

                // The size check keeps the select-all icon off for an empty cart, where 0 == 0
                // would otherwise turn it on.
                if (selectCount == mBCartInfos.size() && mBCartInfos.size() != 0) {
                    ivSelectAll.setSelected(true);
                } else {
                    ivSelectAll.setSelected(false);
                }
                String s = BFormatString.formatMoneyType(sumPrice);
                // Passing the item as a payload asks the adapter to update only that row's
                // position.
                mBCartAdapter.notifyItemChanged(position, bCartInfo);
                tvSumPrice.setText("合计：" + s);
            }

            @Override
            public void onDelClick(BCartInfo bCartInfo, int position) {
                // Deletes a single cart entry by id; on success the cart is reloaded, which also
                // zeroes the selection totals.
                ArrayList<Integer> cartIds = new ArrayList<>();
                cartIds.clear();
                cartIds.add(bCartInfo.getCartid());
                Disposable disposable = BServiceManager.getCartService().delCart(cartIds, 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> resp.handleResult(() -> loadCartList()), Throwable::printStackTrace);
                disposables.add(disposable);
            }
        });
        rvCart.setAdapter(mBCartAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        String token = BDataManager.getInstance().readToken(mActivity);
        String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);
        // Without a token or user id nothing is loaded, and only the bare address prefix is shown.
        if (token == null || userId == null) {
            tvAddress.setText("送至：");
            return;
        }
        // An empty city means no address has been resolved yet, so nothing is loaded here. After
        // the address label is tapped, city is cleared and the default address is fetched again.
        if (city != null && !city.isEmpty()) {
            loadCartList();
        } else if (mBAddressInfo != null) {
            getDefaultAddress();
        }
    }

    /**
     * Fetches the user's default address. When it carries a city, the method records it, shows it
     * in the address label and loads the cart for that city.
     */
    public void getDefaultAddress() {
        String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);

        Disposable disposable = BServiceManager.getAddressService().getDefaultAddress(userId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    resp.handleResult(() -> {
                        mBAddressInfo = resp.getData();
                        if (!TextUtils.isEmpty(mBAddressInfo.getCity())) {
                            city = mBAddressInfo.getCity();
                            tvAddress.setText("送至：" + city);
                            loadCartList();
                        } else {
                            BToastUtils.showShort(getApplicationContext(), "请先添加收货地址");
                            Intent intent2 = new Intent(mActivity, BAddAddressActivity.class);
                            startActivityForResult(intent2, 12);
                            finish();
                        }
                    }, () -> {
                        // When handleResult takes its second callback and the return value is 3,
                        // the cart is still loaded, with an empty city filter.
                        if (resp.getReturnValue() == 3) {
                            city = "";
                            loadCartList();
                        }
                    });
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    public void loadCartList() {
        String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);
        // The query is filtered by the current city value, which may be empty; doFinally stops the
        // refresh indicator on completion, error or disposal.
        Disposable disposable = BServiceManager.getCartService().getCardReturnInfo(userId, 2, 1, 100, city)
                .doFinally(() -> refreshLayout.finishRefresh())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    resp.handleResult(() -> {
                        BGetCartReturnInfo bGetCartReturnInfo = resp.getData();
                        if (bGetCartReturnInfo == null) {
                            return;
                        }
                        // The existing list is cleared and refilled in place, so any holder of
                        // this same reference sees the new contents.
                        if (mBCartInfos != null) {
                            mBCartInfos.clear();
                        } else {
                            mBCartInfos = new ArrayList<>();
                        }
                        for (BCartInfo bCartInfo : bGetCartReturnInfo.getCartList()) {
                            // Entries with a quantity of zero or less are dropped, so they are
                            // never shown and never count toward select-all.
                            if (bCartInfo.getNum() > 0) {
                                mBCartInfos.add(bCartInfo);
                            }
                        }
                        mBCartAdapter.setData(mBCartInfos);
                        // The selection totals are zeroed together with the label and icon, since
                        // they referred to the previous list.
                        selectCount = 0;
                        sumPrice = 0.0f;
                        tvSumPrice.setText("合计：0.00");
                        ivSelectAll.setSelected(false);
                    }, () -> {
                        // The failure branch clears the cart state in the same way as success, but
                        // leaves no list at all.
                        mBCartInfos = null;
                        mBCartAdapter.setData(null);
                        selectCount = 0;
                        sumPrice = 0.0f;
                        tvSumPrice.setText("合计：0.00");
                        ivSelectAll.setSelected(false);
                    });
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    public void onViewClicked(View view) {
        // Back is handled before the token check, so the screen can always be left, even when
        // logged out.
        if (view.getId() == R.id.llyt_back) {
            finish();
            return;
        }

        String token = BDataManager.getInstance().readToken(mActivity);
        // Every other click needs a login; without a token the welcome screen opens instead.
        if (token == null) {
            Intent intent = new Intent(mActivity, WelcomeActivity.class).putExtra("NeedCloseAll", false);
            startActivity(intent);
            return;
        }

        switch (view.getId()) {
            case R.id.cl_select_all:
                ArrayList<BCartInfo> cartList = mBCartAdapter.getData();
                if (cartList == null || cartList.size() == 0)
                    return;
                // Select-all toggles on the icon's current state. When it is on, every item is
                // deselected and the totals go to zero. Otherwise every item is selected and
                // sumPrice is rebuilt from scratch, e.g. items at 10 x 1 and 5 x 3 give 25 with
                // selectCount 2.
                if (ivSelectAll.isSelected()) {
                    ivSelectAll.setSelected(false);
                    for (BCartInfo bCartInfo : cartList) {
                        bCartInfo.setSelect(false);

                    }
                    selectCount = 0;
                    mBCartAdapter.setData(mBCartInfos);
                    sumPrice = 0f;
                    tvSumPrice.setText("合计：0.00");
                } else {
                    ivSelectAll.setSelected(true);
                    float sum = 0f;
                    for (BCartInfo bCartInfo : cartList) {
                        bCartInfo.setSelect(true);
                        sum += bCartInfo.getPrice() * bCartInfo.getNum();
                    }
                    selectCount = cartList.size();
                    sumPrice = sum;
                    mBCartAdapter.setData(mBCartInfos);
                    tvSumPrice.setText("合计：" + BFormatString.formatMoneyType(sumPrice));
                }
                break;
            case R.id.tv_clearCart:
                // Checkout needs the default address id, so it is refused until an address has
                // loaded.
                if (mBAddressInfo == null) {
                    BToastUtils.showShort(mActivity, "请选择地址");
                    return;
                }

                ArrayList<BCartInfo> bCartInfoArrayList = mBCartAdapter.getData();

                if (bCartInfoArrayList == null || bCartInfoArrayList.size() == 0) {
                    BToastUtils.showShort(mActivity, "请选择商品");
                    return;
                }

                ArrayList<Integer> cartList1 = new ArrayList<>();
                cartList1.clear();
                for (BCartInfo bCartInfo : bCartInfoArrayList) {
                    if (bCartInfo.isSelect())
                        cartList1.add(bCartInfo.getCartid());
                }
                // The list must be non-empty and at least one item selected; both checks show the
                // same prompt.
                if (cartList1.size() == 0) {
                    BToastUtils.showShort(mActivity, "请选择商品");
                    return;
                }

                String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);
                BClearCommodityReq req = new BClearCommodityReq();
                req.setCartList(cartList1);
                req.setAddressid(mBAddressInfo.getId());

                // The distribution value comes from the first item in the list, whether or not
                // that item is selected.
                String distribution = bCartInfoArrayList.get(0).getDistribution();
                req.setDistribution(distribution);
                req.setUserId(userId);
                req.setVersion(2);

                Log.e("TAG", "distribution:" + distribution);
                // The selected cart ids, distribution and address id go to the server as separate
                // arguments. On success with data, the confirm screen receives the same ids and
                // distribution plus the server's total.
                Disposable disposable = BServiceManager.getOrderService().clearCommodity(cartList1, distribution, mBAddressInfo.getId(), userId, 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> {
                            resp.handleResult(() -> {
                                BClearCommodityReturnInfo result = resp.getData();

                                if (result != null) {
                                    float total = result.getTotal();
                                    Intent intent = new Intent(mActivity, ConfirmOrderActivity.class);
                                    intent.putIntegerArrayListExtra("CartList", cartList1);
                                    intent.putExtra("Distribution", distribution);
                                    intent.putExtra("TotalMoney", total);
                                    startActivity(intent);
                                }

                            });
                        }, throwable -> {
                            throwable.printStackTrace();
                            BToastUtils.showShort(mActivity, "网络错误，请稍后重试");
                        });
                disposables.add(disposable);
                break;
            case R.id.tv_address:
                // city is cleared before the address list opens, so onResume fetches the default
                // address again before loading.
                city = "";
                Intent intent1 = new Intent(mActivity, BAddressActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks cannot touch views after the
        // activity is destroyed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
