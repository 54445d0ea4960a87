/*
 * Shows the signed-in user's shopping cart, filtered by the city of their default address, and
 * lets them select items, total the price and start checkout. onResume decides the flow: a
 * signed-out user only gets the address label reset, and a signed-in user with no city first has
 * the default address fetched, whose success or return value 3 then calls loadCartList. In every
 * other case the cart loads directly. Item taps and the select-all control keep sumPrice and
 * selectCount in step with the rows' select flags, and every reload resets both. Network calls run
 * on the io scheduler, deliver on the main thread and are held in disposables, which onDestroyView
 * clears before the views are unbound.
 */
package com.cy.ychat.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.activity.BAddressActivity;
import com.cy.ychat.android.activity.ConfirmOrderActivity;
import com.cy.ychat.android.activity.WelcomeActivity;
import com.cy.ychat.android.adapter.BCartAdapter;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BAddressInfo;
import com.cy.ychat.android.pojo.BCartInfo;
import com.cy.ychat.android.pojo.BClearCommodityReq;
import com.cy.ychat.android.pojo.BClearCommodityReturnInfo;
import com.cy.ychat.android.pojo.BGetCartReturnInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment {


    /**
     * Holds every pending request so they can be cancelled together when the view or fragment goes
     * away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Default address from the last successful lookup; checkout refuses to proceed while it is
     * null.
     */
    private BAddressInfo mBAddressInfo;
    /**
     * Cart rows with a positive quantity from the last load, also handed to the adapter; null
     * after a failed load.
     */
    private ArrayList<BCartInfo> mBCartInfos;
    Unbinder unbinder;
    private BCartAdapter mBCartAdapter = new BCartAdapter();

    /**
     * City sent with each cart request; empty until a default address is loaded, and cleared when
     * the address label is tapped so the next onResume looks the address up again.
     */
    private String city = "";
    /**
     * Running total of price times quantity over selected rows; for example selecting a row priced
     * 12.5 with quantity 2 adds 25.0.
     */
    private float sumPrice = 0;
    /**
     * Number of selected rows, compared with the list size to decide whether the select-all icon
     * shows as selected.
     */
    private int selectCount = 0;


    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh just reloads the cart; loadCartList's doFinally stops the header when
        // the request ends.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadCartList());

        rvCart.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        mBCartAdapter.setOnItemClickListener(new BCartAdapter.OnItemClickListener() {
            //点击图标
            @Override
            public void onIconClick(BCartInfo bCartInfo, int position) {
                if (bCartInfo.isSelect()) {
                    bCartInfo.setSelect(false);
                    // Removes exactly the amount added when the row was selected; e.g. price 12.5
                    // with quantity 2 takes 25.0 off.
                    sumPrice = sumPrice - bCartInfo.getPrice() * bCartInfo.getNum();
                    selectCount--;
                } else {
                    selectCount++;
                    bCartInfo.setSelect(true);
                    sumPrice = sumPrice + bCartInfo.getPrice() * bCartInfo.getNum();
                }
                //改变总钱数
                if (selectCount == mBCartInfos.size()&&mBCartInfos.size()!=0) {
                    ivSelectAll.setSelected(true);
                } else {
                    ivSelectAll.setSelected(false);
                }
                String price = BFormatString.formatMoneyType(sumPrice);
                //刷新局部
                mBCartAdapter.notifyItemChanged(position, bCartInfo);
                tvSumPrice.setText("合计：" + price);
            }

            @Override
            public void onDelClick(BCartInfo bCartInfo, int position) {
                ArrayList<Integer> cartList = new ArrayList<>();
                cartList.clear();
                // Deletes only this one cart id; on success the list is rebuilt from the server
                // rather than edited locally, which also resets the selection totals.
                cartList.add(bCartInfo.getCartid());
                Disposable disposable = BServiceManager.getCartService().delCart(cartList, 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> resp.handleResult(() -> {

                            loadCartList();

                        }), Throwable::printStackTrace);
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

        // A missing token or user id is treated as signed out: no requests are made and the label
        // shows no city.
        if (token == null || userId == null) {
            tvAddress.setText("送至：");
        } else {
            if (city == null || city.isEmpty()) {
                // The label is reset now; getDefaultAddress fills in the city and then loads the
                // cart itself, so loadCartList is not called here.
                getDefaultAddress();
                tvAddress.setText("送至：");
            } else {

                loadCartList();
            }
        }
    }

    public void getDefaultAddress() {
        String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);
        // handleResult takes a success action and a failure action; a failure with any return
        // value other than 3 leaves the cart unloaded.
        Disposable disposable = BServiceManager.getAddressService().getDefaultAddress(userId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    mBAddressInfo = resp.getData();
                    city = mBAddressInfo.getCity();
                    tvAddress.setText("送至：" + city);
                    loadCartList();
                }, () -> {
                    // On return value 3 the city is emptied and the cart still loads;
                    // mBAddressInfo is left as it was.
                    if (resp.getReturnValue() == 3) {
                        city = "";
                        loadCartList();
                    }
                }), Throwable::printStackTrace);

        disposables.add(disposable);
    }


    //获取购物车列表
    public void loadCartList() {

        String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);

        // doFinally ends the refresh animation on success, failure or error alike, whether or not
        // the load came from pull-to-refresh.
        Disposable disposable1 = BServiceManager.getCartService().getCardReturnInfo(userId, 2, 1, 100, city)
                .doFinally(() -> refreshLayout.finishRefresh())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    BGetCartReturnInfo data = resp.getData();
                    if (data!=null){
                        // Reuses the list object when there is one, otherwise creates it; a null
                        // data payload leaves the old rows and totals untouched.
                        if (mBCartInfos!=null){
                            mBCartInfos.clear();
                        }else {
                            mBCartInfos = new ArrayList<>();
                        }

                        List<BCartInfo> lst = data.getCartList();

                        for (BCartInfo bCartInfo : lst) {
                            // Rows with zero or negative quantity are dropped, so selectCount and
                            // select-all compare against visible rows only.
                            if (bCartInfo.getNum()>0){
                                mBCartInfos.add(bCartInfo);
                            }
                        }
                        mBCartAdapter.setData(mBCartInfos);
                        // Totals and the select-all icon are reset on every successful load, so
                        // earlier selections are no longer counted.
                        selectCount = 0;
                        sumPrice = 0;
                        tvSumPrice.setText("合计：0.00");
                        ivSelectAll.setSelected(false);
                    }

                }, () -> {
                    // A failed response empties both the list and the adapter and resets the
                    // totals.
                    mBCartInfos = null;
                    mBCartAdapter.setData(null);
                    selectCount = 0;
                    sumPrice = 0;
                    tvSumPrice.setText("合计：0.00");
                    ivSelectAll.setSelected(false);
                }), Throwable::printStackTrace);

        disposables.add(disposable1);
    }


    @OnClick({R.id.tv_address, R.id.cl_select_all, R.id.tv_clearCart})
    public void onViewClicked(View view) {
        // Without a token every click goes to the welcome screen instead of its normal action.
        if (BDataManager.getInstance().readToken(mActivity) == null) {
            startActivity(new Intent(mActivity, WelcomeActivity.class)
                    .putExtra("NeedCloseAll", false));
            return;
        }

        switch (view.getId()) {
            case R.id.tv_address:
                // Clearing city makes the next onResume fetch the default address again, picking
                // up any change made on the address screen.
                city = "";
                startActivity(new Intent(mActivity, BAddressActivity.class));
                break;
            case R.id.cl_select_all://全选
                ArrayList<BCartInfo> carts = mBCartAdapter.getData();
                if (carts == null || carts.size() == 0) {
                    return;
                }
                // The icon's selected state is the toggle: selected means deselect every row,
                // otherwise select every row.
                if (ivSelectAll.isSelected()) {
                    ivSelectAll.setSelected(false);
                    for (BCartInfo c : carts) {
                        c.setSelect(false);
                    }
                    mBCartAdapter.setData(mBCartInfos);
                    sumPrice = 0;
                    selectCount = 0;
                    tvSumPrice.setText("合计：0.00");
                } else {
                    ivSelectAll.setSelected(true);
                    sumPrice = 0;
                    // Recomputes the total from scratch; e.g. rows 12.5×2 and 3×1 give 28.0, and
                    // selectCount becomes 2.
                    for (BCartInfo c : carts) {
                        c.setSelect(true);
                        sumPrice = sumPrice + c.getPrice() * c.getNum();
                    }
                    selectCount = carts.size();
                    mBCartAdapter.setData(mBCartInfos);
                    tvSumPrice.setText("合计：" + BFormatString.formatMoneyType(sumPrice));
                }
                break;
            case R.id.tv_clearCart://去结算
                // Checkout needs an address id, so it stops here until a default address has been
                // loaded.
                if (mBAddressInfo == null) {
                    BToastUtils.showShort(mActivity, "请选择地址");
                    return;
                }

                ArrayList<BCartInfo> carts1 = mBCartAdapter.getData();
                if (carts1 == null || carts1.size() == 0) {
                    BToastUtils.showShort(mActivity, "请选择商品");
                    return;
                }
                ArrayList<Integer> cartList = new ArrayList<>();
                cartList.clear();

                for (BCartInfo bCartInfo : carts1) {
                    if (bCartInfo.isSelect()) {
                        cartList.add(bCartInfo.getCartid());
                    }
                }

                // Rows exist but none is selected.
                if (cartList.size() == 0) {
                    BToastUtils.showShort(mActivity, "请选择商品");
                    return;
                }

                String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);

                BClearCommodityReq payOrderReq = new BClearCommodityReq();
                payOrderReq.setCartList(cartList);
                payOrderReq.setAddressid(mBAddressInfo.getId());
                // The distribution value sent and passed on is taken from the first row in the
                // list, whether or not that row is selected.
                String distribution = carts1.get(0).getDistribution();
                payOrderReq.setDistribution(distribution);
                payOrderReq.setUserId(userId);
                payOrderReq.setVersion(2);
                Log.e("TAG", "distribution:"+distribution);

                Disposable disposable1 = BServiceManager.getOrderService()
                        .clearCommodity(cartList, distribution, mBAddressInfo.getId(), userId, 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> resp.handleResult(() -> {
                            BClearCommodityReturnInfo data = resp.getData();
                            if (data != null) {
                                float total = data.getTotal();
                                Intent intent = new Intent(mActivity, ConfirmOrderActivity.class);
                                // The confirm screen receives the selected cart ids, the
                                // distribution and the server's total, not the locally computed
                                // sumPrice.
                                intent.putIntegerArrayListExtra("CartList", cartList);
                                intent.putExtra("Distribution", distribution);
                                intent.putExtra("TotalMoney", total);
                                startActivity(intent);
                            }
                        }), throwable -> {
                            // Unlike the other requests, a transport error here is also reported
                            // to the user.
                            throwable.printStackTrace();
                            BToastUtils.showShort(mActivity, "网络错误，请稍后重试");
                        });

                disposables.add(disposable1);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels pending requests but leaves the container usable for a recreated view; it
        // runs before unbind so no callback reaches views that are about to be nulled.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled when the view is destroyed and again when the fragment is
        // destroyed; anything added to a disposed CompositeDisposable is disposed at once.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

}
