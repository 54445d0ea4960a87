/*
 * Shows a form for adding a new shipping address or editing one passed in through the intent, and
 * sends it to the address service. The "AddressInfo" extra selects the mode in onCreate, which
 * prefills the fields in edit mode. Region fields are filled either by typing or by a
 * ChooseAddressSuccess event delivered over the event bus after the region chooser is opened. On
 * submit the fields are checked in a fixed order, then addAddress or updateAddress runs off the
 * main thread; its subscription and the bus registration are both released in onDestroy.
 */
package com.cy.ychat.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BAddAddressReq;
import com.cy.ychat.android.pojo.BAddressInfo;
import com.cy.ychat.android.util.BToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

public class BAddAddressActivity extends BaseActivity {

    /**
     * Package-private so BAddAddressActivity$$ViewBinder can assign them; they are null before
     * bind and after unbind.
     */
    EditText evName;
    EditText evPhone;
    EditText evProvince;
    EditText evCity;
    EditText evArea;
    EditText evStreet;
    TextView tvChooseAddress;
    EditText evAddress;
    ToggleButton swDefault;
    ConstraintLayout clSetDefault;
    TextView tvTitle;
    /**
     * Null means add mode and non-null means edit mode.
     */
    private BAddressInfo mBAddressInfo;
    /**
     * Created in the constructor so it exists before any request; it collects the request
     * subscriptions that onDestroy disposes.
     */
    private CompositeDisposable disposables;
    BEventType.ChooseAddressSuccess chooseAddressSuccess;

    public BAddAddressActivity() {
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Read before binding; a missing extra leaves it null and the form opens in add mode.
        mBAddressInfo = getIntent().getParcelableExtra("AddressInfo");
        // Binding must happen before the mode branch below, which touches the bound views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives the
        // chosen region.
        EventBus.getDefault().register(this);

        if (mBAddressInfo == null) {
            clSetDefault.setVisibility(View.VISIBLE);
            tvChooseAddress.setText("所在地区");
            tvTitle.setText("添加收货地址");
        } else {
            // The default toggle is hidden when editing; it keeps the address's own status, which
            // is sent to updateAddress.
            clSetDefault.setVisibility(View.GONE);
            swDefault.setChecked(mBAddressInfo.getStatus() == 1);
            evName.setText(mBAddressInfo.getConsignee());
            evPhone.setText(mBAddressInfo.getPhone());
            evProvince.setText(mBAddressInfo.getProvince());
            evCity.setText(mBAddressInfo.getCity());
            evArea.setText(mBAddressInfo.getArea());
            evStreet.setText(mBAddressInfo.getStreet());
            evAddress.setText(mBAddressInfo.getAddress());
            tvTitle.setText("修改地址");
        }
    }

    /**
     * The onEventMainThread name makes the event bus deliver on the main thread, which the
     * TextView update requires. The chosen region fills the province, city, area and street edit
     * fields that submit reads.
     */
    public void onEventMainThread(BEventType.ChooseAddressSuccess chooseAddressSuccess) {
        this.chooseAddressSuccess = chooseAddressSuccess;
        evProvince.setText(chooseAddressSuccess.getProvince());
        evCity.setText(chooseAddressSuccess.getCity());
        evArea.setText(chooseAddressSuccess.getArea());
        evStreet.setText(chooseAddressSuccess.getStreet());
        tvChooseAddress.setText(
                chooseAddressSuccess.getProvince() + " " + chooseAddressSuccess.getCity() + " " + chooseAddressSuccess.getArea() + " " + chooseAddressSuccess.getStreet());
    }

    /**
     * Reached from the three debounced listeners attached by the ViewBinder and dispatched on the
     * clicked view's id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.llyt_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            String name = evName.getText().toString();
            String phone = evPhone.getText().toString();
            String address = evAddress.getText().toString();
            String province = evProvince.getText().toString();
            String city = evCity.getText().toString();
            String area = evArea.getText().toString();
            String street = evStreet.getText().toString();
            // The toggle maps to status 1 when checked and 0 otherwise; in edit mode it was set
            // from the stored status, so an address saved with status 1 is sent back as 1.
            int status = swDefault.isChecked() ? 1 : 0;
            // Checks run in this order and stop at the first failure with a toast; with an empty
            // name and a short phone number, only the recipient prompt is shown.
            if (name.trim().isEmpty()) {
                BToastUtils.showShort(mActivity, "请输入收件人");
                return;
            } else if (phone.trim().isEmpty()) {
                BToastUtils.showShort(mActivity, "请输入手机号码");
                return;
            } else if (phone.length() != 11) {
                BToastUtils.showShort(mActivity, "请输入正确的手机号码");
                return;
            } else if (province.trim().isEmpty()) {
                BToastUtils.showShort(mActivity, "请输入省");
                return;
            } else if (city.trim().isEmpty()) {
                BToastUtils.showShort(mActivity, "请输入市");
                return;
            } else if (area.trim().isEmpty()) {
                BToastUtils.showShort(mActivity, "请输入区");
                return;
            } else if (street.trim().isEmpty()) {
                BToastUtils.showShort(mActivity, "请输入街道");
                return;
            } else if (address.trim().isEmpty()) {
                BToastUtils.showShort(mActivity, "请输入详细地址");
                return;
            } else {
                // The values sent below are the untrimmed field texts; trim is used only for the
                // emptiness checks.
                String userId = BDataManager.getInstance().readShanLiLangUserId(BAddAddressActivity.this);
                // Edit mode sends the existing address id so the service updates that record.
                if (mBAddressInfo != null) {
                    BAddAddressReq bAddAddressReq = new BAddAddressReq();
                    bAddAddressReq.setId(mBAddressInfo.getId());
                    bAddAddressReq.setPhone(phone);
                    bAddAddressReq.setName(name);
                    bAddAddressReq.setProvince(province);
                    bAddAddressReq.setCity(city);
                    bAddAddressReq.setArea(area);
                    bAddAddressReq.setStreet(street);
                    bAddAddressReq.setAddress(address);
                    bAddAddressReq.setUserid(userId);
                    bAddAddressReq.setVersion(2);

                    // The request runs on the io scheduler and the result is observed on the main
                    // thread, so the toast and finish() run on the UI thread. Errors are printed
                    // and shown to the user as a toast.
                    Disposable disposable = BServiceManager.getAddressService().updateAddress(mBAddressInfo.getId(), name, phone, province, city, area, street, address, status, userId, 2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resp -> {
                                // The success lambda is passed to resp.handleResult; setting
                                // RESULT_OK before finish lets an activity that started this one
                                // for a result see the save.
                                resp.handleResult(() -> {
                                            BToastUtils.showShort(mActivity, "修改成功");
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                );
                            }, throwable -> {
                                throwable.printStackTrace();
                                BToastUtils.showShort(mActivity, "网络错误，请稍后重试");
                            });
                    // Adding the subscription lets onDestroy dispose it, so the toast and finish
                    // callbacks do not run after the activity is destroyed.
                    disposables.add(disposable);
                } else {
                    BAddAddressReq bAddAddressReq = new BAddAddressReq();
                    bAddAddressReq.setName(name);
                    bAddAddressReq.setPhone(phone);
                    bAddAddressReq.setProvince(province);
                    bAddAddressReq.setCity(city);
                    bAddAddressReq.setArea(area);
                    bAddAddressReq.setStreet(street);
                    bAddAddressReq.setAddress(address);
                    bAddAddressReq.setUserid(userId);
                    bAddAddressReq.setVersion(2);
                    bAddAddressReq.setStatus(status);

                    // Add mode sends no id; the status comes from the toggle, which is visible
                    // only in this mode.
                    Disposable disposable = BServiceManager.getAddressService().addAddress(name, phone, province, city, area, street, address, status, userId, 2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resp -> {
                                resp.handleResult(() -> {
                                            BToastUtils.showShort(mActivity, "添加成功");
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                );
                            }, throwable -> {
                                throwable.printStackTrace();
                                BToastUtils.showShort(mActivity, "网络错误，请稍后重试");
                            });
                    disposables.add(disposable);
                }
            }
        } else if (id == R.id.cl_choose_address) {
            // No activity result is read from the chooser; the region fields are filled by
            // onEventMainThread instead.
            startActivity(new Intent(mActivity, ChooseProvinceActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The isDisposed check skips a second dispose of the same container.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
