/*
 * Lists the areas under the region code passed in the ReCode extra. When one is tapped, it opens
 * ChooseStreetActivity with that area's code and name plus the province and city received from the
 * caller. The activity registers with the event bus on creation and finishes when a
 * ChooseAddressSuccess event arrives, so it leaves the back stack once an address has been chosen
 * further along. On destroy it unregisters and cancels its pending request.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BChooseAddressAdapter;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BChooseAddress;
import com.cy.ychat.android.util.BToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BChooseAreaActivity extends BaseActivity {

    private BChooseAddressAdapter mBChooseAddressAdapter;
    private CompositeDisposable disposables = new CompositeDisposable();
    RecyclerView rvChooseAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Province and city are only forwarded to the next screen; reCode alone decides which
        // areas are fetched.
        String reCode = getIntent().getStringExtra("ReCode");
        String province = getIntent().getStringExtra("Province");
        String city = getIntent().getStringExtra("City");

        rvChooseAddress.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        Disposable disposable = BServiceManager.getAddressService().chooseAreas(reCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    resp.handleResult(() -> {
                        ArrayList<BChooseAddress> chooseAddresses = resp.getData();
                        // With no data the list never gets an adapter, so nothing is shown and no
                        // item can be tapped.
                        if (chooseAddresses == null) {
                            return;
                        }
                        mBChooseAddressAdapter = new BChooseAddressAdapter(chooseAddresses);
                        // Each tap goes one level deeper and carries the earlier choices along, so
                        // the next screen receives the whole path chosen so far.
                        mBChooseAddressAdapter.setOnItemClickListener(address -> {
                            Intent intent = new Intent(mActivity, ChooseStreetActivity.class);
                            intent.putExtra("ReCode", address.getRe_code());
                            intent.putExtra("Province", province);
                            intent.putExtra("City", city);
                            intent.putExtra("Area", address.getRe_name());
                            startActivity(intent);
                        });
                        rvChooseAddress.setAdapter(mBChooseAddressAdapter);
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    // Any failure of the request shows a short toast, and the list stays without
                    // an adapter.
                    BToastUtils.showShort(mActivity, "请求失败");
                });
        disposables.add(disposable);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BEventType.ChooseAddressSuccess event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing keeps the request's callback from setting an adapter on the list after the
        // activity is destroyed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void onViewClicked() {
        finish();
    }
}
