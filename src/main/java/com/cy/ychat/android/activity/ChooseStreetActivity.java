/*
 * Last step of the address picker. It reads the region code and the province, city and area names
 * from the intent, then loads the streets for that code. Tapping a street posts
 * ChooseAddressSuccess with all four names and closes the screen; the earlier picker screens
 * listen for that event and finish as well. If no street list arrives, the submit button lets the
 * user post the event with an empty street name.
 */
package com.cy.ychat.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.adapter.BChooseAddressAdapter;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BChooseAddress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class ChooseStreetActivity extends BaseActivity {

    RecyclerView rvChooseAddress;
    TextView tvSubmit;
    private BChooseAddressAdapter mBChooseAddressAdapter;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept as fields because they are read later, in the item listener and in onViewClicked, after
     * onCreate has returned.
     */
    String province, city, area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_street);
        ButterKnife.bind(this);
        // The "Area" extra is read, but nothing shown here puts it on an intent.
        String reCode = getIntent().getStringExtra("ReCode");
        province = getIntent().getStringExtra("Province");
        city = getIntent().getStringExtra("City");
        area = getIntent().getStringExtra("Area");

        rvChooseAddress.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        Disposable subscribe = BServiceManager.getAddressService().chooseStreets(reCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    ArrayList<BChooseAddress> data = resp.getData();
                    if (data != null) {
                        mBChooseAddressAdapter = new BChooseAddressAdapter(data);
                        mBChooseAddressAdapter.setOnItemClickListener(address -> {
                            // The event carries the province, city and area from the extras plus
                            // the tapped street's name; finish follows because this screen does
                            // not subscribe to the event itself.
                            EventBus.getDefault().post(new BEventType.ChooseAddressSuccess(province, city, area, address.getRe_name()));
                            finish();
                        });
                        // The submit button is hidden while a street list is shown, so the user
                        // has to tap a street.
                        tvSubmit.setVisibility(View.GONE);
                        rvChooseAddress.setAdapter(mBChooseAddressAdapter);
                    } else {
                        // With no street data the submit button is the only way to complete the
                        // address.
                        tvSubmit.setVisibility(View.VISIBLE);
                    }
                }), throwable -> {
                    throwable.printStackTrace();
                    // A failed request also offers the submit button instead of a toast, so the
                    // user is not stuck.
                    tvSubmit.setVisibility(View.VISIBLE);
                });
        // Collected so onDestroy can cancel the pending request.
        disposables.add(subscribe);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_submit:
                // Submitting without a street sends an empty string as the street name.
                EventBus.getDefault().post(new BEventType.ChooseAddressSuccess(province, city, area, ""));
                finish();
                break;
        }
    }
}
