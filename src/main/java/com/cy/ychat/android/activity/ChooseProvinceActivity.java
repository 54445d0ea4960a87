/*
 * First step of the address picker. With no input it fetches the province list on an io thread and
 * shows it on the main thread. A tap passes the province's code and name to ChooseCityActivity.
 * This screen ends on the back button or on the ChooseAddressSuccess event that the final step
 * posts. Event registration in onCreate is paired with unregistration in onDestroy.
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

public class ChooseProvinceActivity extends BaseActivity {
    RecyclerView rvChooseAddress;
    private BChooseAddressAdapter mBChooseAddressAdapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        ButterKnife.bind(this);
        // Needed so this first screen also closes once a full address has been chosen further down
        // the chain.
        EventBus.getDefault().register(this);

        rvChooseAddress.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // No region code is sent; the top-level list comes back from chooseProvince.
        Disposable subscribe = BServiceManager.getAddressService().chooseProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    ArrayList<BChooseAddress> data = resp.getData();
                    // A null payload leaves the list empty without any feedback.
                    if (data != null) {
                        mBChooseAddressAdapter = new BChooseAddressAdapter(data);
                        mBChooseAddressAdapter.setOnItemClickListener(address -> {
                            Intent intent = new Intent(mActivity, ChooseCityActivity.class);
                            intent.putExtra("ReCode", address.getRe_code());
                            // The province's name goes into "Province" and its code into "ReCode",
                            // which ChooseCityActivity uses for its city query.
                            intent.putExtra("Province", address.getRe_name());
                            startActivity(intent);
                        });
                        rvChooseAddress.setAdapter(mBChooseAddressAdapter);
                    }
                }), throwable -> {
                    throwable.printStackTrace();
                    BToastUtils.showShort(mActivity, "请求失败");
                });
        // Collected so onDestroy can cancel the pending request.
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
        // Disposing cancels the request if the screen closes before the response arrives.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void onViewClicked() {
        finish();
    }
}
