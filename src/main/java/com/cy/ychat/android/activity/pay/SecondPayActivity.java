/*
 * Top-up screen where the user types the amount and pays through BasePayActivity. onViewClicked
 * switches the two channel checkboxes. On submit it reads the amount text, maps the checked box to
 * payChannel, rejects an empty amount with a toast, shows the loading dialog, and posts the token,
 * amount text and channel to the second-pay address. A successful response's pay data goes to the
 * inherited onAlipay. onPayResult, overridden from the base class, reports the outcome, and on
 * success returns RESULT_OK and closes.
 */
package com.cy.ychat.android.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BasePayActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultSecondPay;
import com.cy.ychat.android.pojo.BSecondPay;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class SecondPayActivity extends BasePayActivity {


    LinearLayout llytBack;
    TextView tvTitle;
    EditText mMoney;
    CheckBox isWx;
    CheckBox isZfb;
    private MaterialDialog mDlgUploading;
    private String payChannel;//充值通道编号 微信传2 支付宝传1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_pay);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        BDataManager.getInstance().getUserInfo(this, false, null);
        mDlgUploading = BCustomDialog.loading(this, "充值中...");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_wxslect://微信
                isWx.setChecked(true);
                isZfb.setChecked(false);
                break;
            case R.id.id_zfbslect://支付宝
                isWx.setChecked(false);
                isZfb.setChecked(true);
                break;
            case R.id.llyt_back:
                finish();
                break;
            case R.id.bt_login_submit:
                // Only emptiness is checked; the typed string goes into BSecondPay unchanged.
                String money = mMoney.getText().toString();
                // If both boxes are checked, the second test wins with "1". If neither is checked,
                // payChannel keeps its earlier value, null at first.
                if (isWx.isChecked()) {
                    payChannel = "2";//微信支付
                }
                if (isZfb.isChecked()) {
                    payChannel = "1"; //支付宝支付
                }
                // This check comes after the channel mapping but before the dialog is shown, so an
                // empty amount returns with no request and no dialog.
                if (TextUtils.isEmpty(money)) {
                    BToastUtils.showShort(mActivity, "请输入充值金额");
                    return;
                }

                mDlgUploading.show();
                String token = BDataManager.getInstance().readToken(SecondPayActivity.this);
                BSecondPay bSecondPay = new BSecondPay(token, money, payChannel);
                BHttpUtils.postJson(BConsts.SECONDPAY_ADDRESS, bSecondPay, new BHttpUtils.ResultCallback<BResultSecondPay>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultSecondPay response) {
                        // The dialog is dismissed here and again in onFinish.
                        mDlgUploading.dismiss();
                        if (response.isSuccessful()) {
                            String orderInfo  = response.getData().getPayData();
                            onAlipay(orderInfo);
                        } else {
                            BResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgUploading.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPayResult(PayModeType modeType, PayResultType payResultType, String message) {
        switch (payResultType) {
            case SUCCESS:
                BToastUtils.showShort(SecondPayActivity.this, "充值成功");
                // RESULT_OK lets the activity that started this one see the successful top-up.
                // CANCEL and FAIL only show a toast and keep the screen open.
                setResult(RESULT_OK);
                finish();
                break;
            case CANCEL:
                BToastUtils.showShort(SecondPayActivity.this, "充值取消");

                break;
            case FAIL:
                BToastUtils.showShort(SecondPayActivity.this, "充值失败");

                break;
        }
    }
}
