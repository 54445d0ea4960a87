/*
 * Shows the user's wallet balance and sends taps on wallet rows to the charge, withdraw, gather,
 * record, payment password, bank card and two pay screens. The balance is fetched from the
 * small-change endpoint in onCreate, in each onResume, and when request code 90 returns. Each
 * successful reply stores the balance in mMoney and writes it to tvMoney. Charge and withdraw
 * first fetch user info and send an unverified user to authentication with request code 15;
 * withdraw also needs mMoney of at least 100.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BAuthenticationViewActivity;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.conversion.gather.BGatherActivity;
import com.cy.ychat.android.activity.pay.FirstPayActivity;
import com.cy.ychat.android.activity.pay.SecondPayActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultSamllCharge;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;

import okhttp3.Call;

public class BMyWalletActivity extends BaseActivity {

    /**
     * Assigned by the view binder, which is why these fields are package-private.
     */
    LinearLayout llytBack;
    TextView tvMoney;
    /**
     * Raw balance from the last successful fetch, in the form BFormatString.formatMoney takes. It
     * starts at 0, so withdraw shows its toast until a fetch succeeds.
     */
    private long mMoney = 0;
    private String certifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must come before getMoney, because its reply writes to tvMoney.
        ButterKnife.bind(this);
        getMoney();
    }

    /**
     * On success the balance is stored and shown with a currency sign. An error result goes to
     * BResultBase.handleError, and a network failure only shows a toast, which leaves the old text
     * and the old mMoney in place.
     */
    private void getMoney() {
        BHttpUtils.get(mActivity, BConsts.GET_SMALL_CHANGE_ADDRESS, new BHttpUtils.ResultCallback<BResultSamllCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultSamllCharge response) {
                if (response.isSuccessful()) {
                    mMoney = response.getData().getSmallChange();
                    tvMoney.setText("¥ " + BFormatString.formatMoney(mMoney));
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * One handler serves every row the binder wires; it branches on the clicked view's id, and an
     * id without a case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.ll_charge:
                // User info is fetched on each tap so the face-verification state is current. A
                // network error or error result shows a message, and a null info opens nothing.
                BHttpUtils.get(getApplicationContext(), BConsts.GET_USER_INFO_ADDRESS, new BHttpUtils.ResultCallback<BResultUserInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultUserInfo response) {
                        if (response.isSuccessful()) {
                            BUserInfo userInfo = response.getData();
                            if (userInfo != null && userInfo.getFacepassed() == 0){//0未认证
                                Intent intent = new Intent(BMyWalletActivity.this, BAuthenticationViewActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("title", "实名认证");
                                startActivityForResult(intent, 15);
                            }else {
                                if (userInfo != null) {
                                    startActivityForResult(new Intent(getApplicationContext(), BChargeActivity.class), 1);
                                }
                            }
                        } else {
                            BResultBase.handleError(mActivity, response);
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                });

                break;
            // Uses the same user-info check as charging, but here a null info is skipped before
            // the facepassed test. A verified user also needs mMoney of at least 100: with mMoney
            // at 99 a toast appears and no screen opens. mMoney comes from the last getMoney reply
            // and is not refetched here.
            case R.id.ll_withdraw:
                BHttpUtils.get(getApplicationContext(), BConsts.GET_USER_INFO_ADDRESS, new BHttpUtils.ResultCallback<BResultUserInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultUserInfo response) {
                        if (response.isSuccessful()) {
                            BUserInfo userInfo = response.getData();
                            if (userInfo != null) {

                                if (userInfo.getFacepassed() == 0){//0未认证
                                    Intent intent = new Intent(BMyWalletActivity.this, BAuthenticationViewActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("title", "实名认证");
                                    startActivityForResult(intent, 15);
                                }else {
                                    if (mMoney >= 100) {
                                        startActivityForResult(new Intent(getApplicationContext(), BWithdrawActivity.class), 1);
                                    } else {
                                        BToastUtils.showShort(getApplicationContext(), "零钱少于1元，无法提现");
                                    }
                                }
                            }
                        } else {
                            BResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

                break;
            case R.id.flyt_gather:
                startActivity(new Intent(mActivity, BGatherActivity.class));
                break;
            case R.id.flyt_record:
                // Opens the trading record list with type 3 in the extras.
                Intent temp=new Intent(BMyWalletActivity.this, BTradingRecord1Activity.class);
                temp.putExtra("type",3);
                startActivity(temp);
                break;
            case R.id.flyt_pay_pwd:
                startActivity(new Intent(BMyWalletActivity.this, BPayPwdManageActivity.class));
                break;
            case R.id.bind_card_layout:
                // Opens the bank card list with IsClickable set to false.
                startActivity(new Intent(BMyWalletActivity.this, BBankCardListActivity.class).putExtra("IsClickable",false));
                break;
            // Both pay screens are started for a result, but only code 90 reloads the balance in
            // onActivityResult.
            case R.id.ll_first_charge:
                Intent first = new Intent(this, FirstPayActivity.class);
                startActivityForResult(first,90);
                break;
            case R.id.ll_second_charge:
                Intent second = new Intent(this, SecondPayActivity.class);
                startActivityForResult(second,91);
                break;
        }
    }

    /**
     * Refetches each time the screen returns to the foreground, so the balance also updates after
     * the charge or withdraw screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMoney();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 90 reloads the balance right away; onResume runs afterwards and requests it again.
        if(requestCode==90){
            getMoney();
        }

    }
}
