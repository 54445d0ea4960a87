/*
 * Second step of the address picker. It takes a region code and a province name from the intent,
 * loads that region's cities off the main thread and lists them. Tapping a city opens
 * BChooseAreaActivity with the city's code and the names so far. The screen closes on the back
 * button or when a ChooseAddressSuccess event arrives. It registers for events in onCreate and
 * unregisters in onDestroy.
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

public class ChooseCityActivity extends BaseActivity {
    RecyclerView rvChooseAddress;
    private BChooseAddressAdapter mBChooseAddressAdapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        // Registered so that when the last step posts ChooseAddressSuccess, this intermediate
        // screen finishes too.
        EventBus.getDefault().register(this);
        // Extras written by ChooseProvinceActivity: the province's code and name.
        String reCode = getIntent().getStringExtra("ReCode");
        String province = getIntent().getStringExtra("Province");
        rvChooseAddress.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The request runs on an io thread and is observed on the main thread, so the adapter is
        // set on the UI thread.
        Disposable subscribe = BServiceManager.getAddressService().chooseCities(reCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    ArrayList<BChooseAddress> data = resp.getData();
                    // With null data the list stays empty and no message is shown.
                    if (data != null) {
                        mBChooseAddressAdapter = new BChooseAddressAdapter(data);
                        mBChooseAddressAdapter.setOnItemClickListener(address -> {
                            Intent intent = new Intent(mActivity, BChooseAreaActivity.class);
                            intent.putExtra("ReCode", address.getRe_code());
                            // The province name is passed on unchanged so later steps can include
                            // it in the final address event.
                            intent.putExtra("Province", province);
                            intent.putExtra("City", address.getRe_name());
                            startActivity(intent);
                        });
                        rvChooseAddress.setAdapter(mBChooseAddressAdapter);
                    }
                }), throwable -> {
                    throwable.printStackTrace();
                    BToastUtils.showShort(mActivity, "请求失败");
                });
        // Kept so onDestroy can cancel a request still in flight before it touches the destroyed
        // views.
        disposables.add(subscribe);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BEventType.ChooseAddressSuccess event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The disposables are created at field initialisation, so the null check never fails here;
        // dispose also stops later adds.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void onViewClicked() {
        finish();
    }
}
