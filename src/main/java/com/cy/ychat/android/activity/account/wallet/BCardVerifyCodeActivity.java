/*
 * Screen where the user enters an SMS verification code. It works in one of two modes, chosen by
 * the CodeUseType intent extra: confirming a bank card binding, or confirming a recharge payment.
 * onCreate reads account and order details from the intent, binds the views, and starts a
 * 60-second countdown that keeps the resend button disabled. Every click arrives in onViewClicked,
 * which either submits the code through sendSmsCode or requests a new one through getBindCardCode
 * or getPayMessage, depending on the mode. BHttpUtils callbacks then update the button, toasts and
 * loading dialog, and on success they close this screen and the earlier screen in the flow.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BAgreeConfirmReq;
import com.cy.ychat.android.pojo.BAgreeapplyReq;
import com.cy.ychat.android.pojo.BAgreesmsReq;
import com.cy.ychat.android.pojo.BPayApplyAgreeReq;
import com.cy.ychat.android.pojo.BPayApplyAgreeReturnInfo;
import com.cy.ychat.android.pojo.BQueryPayReq;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPayApplyAgree;
import com.cy.ychat.android.pojo.BSurePayReq;
import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class BCardVerifyCodeActivity extends BaseActivity {


    /**
     * Resend-code button; mTimer drives its text and its re-enabling.
     */
    TextView tvGetCode;

    TextView tvTitle;
    EditText edtVerifyCode;

    private String acctno;
    private String idno;
    private String acctname;
    private String mobile;
    /**
     * Sent with the entered code when confirming a card binding.
     */
    private String applyId;
    /**
     * Amount sent when requesting a payment code; it is 0 when the Money extra is absent.
     */
    private Integer money;
    /**
     * Order info for the payment mode. It comes from the intent and is replaced each time
     * getPayMessage gets a new code. Its order number is what sendSmsCode confirms, and when it is
     * null the payment confirmation sends nothing.
     */
    private BPayApplyAgreeReturnInfo mBPayApplyAgreeReturnInfo;

    /**
     * Defaults to -1 when the extra is missing, which matches no case in onViewClicked, so submit
     * and get-code then do nothing.
     */
    private int codeUseType;//1 银行卡绑定，2 充值申请
    private int type;

    private String payid;


    /**
     * Shared by getPayMessage and sendSmsCode; each creates a new dialog here and dismisses it in
     * its request's onFinish.
     */
    private MaterialDialog mDlgLoading;

    //1分钟倒计时
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks every second over 60000 ms, and the label shows whole seconds left because the
            // division truncates: 42500 ms left shows 42.
            if (millisUntilFinished != 0) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            tvGetCode.setEnabled(true);
            // After a successful send, this is the only place the button becomes usable again;
            // failed requests re-enable it directly.
            tvGetCode.setText("发送验证码");
        }
    };

    //1分钟轮询
    private CountDownTimer mTimerQuery = new CountDownTimer(60 * 1000, 800) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Every 800 ms, for up to 60 s, posts a status query for payid with a freshly read
            // token.
            if (millisUntilFinished != 0) {
                final String token = BDataManager.getInstance().readToken(BCardVerifyCodeActivity.this);
                BQueryPayReq req = new BQueryPayReq(token, payid);
                BHttpUtils.postJson(BConsts.QUERY_PAY, req, new BHttpUtils.ResultCallback<BResultPayApplyAgree>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultPayApplyAgree response) {
                        // Only "succeeded" and "failed" trigger an action; any other status does
                        // nothing, so the next tick queries again.
                        if (response.isSuccessful()) {
                            if ("succeeded".equals(response.getData().getStatus())) {
                                BToastUtils.showShort(mActivity, "充值成功,请稍后查询");
                                // Closes the charge screen as well as this one, so the user does
                                // not land back on it after a successful recharge.
                                YChatAppContext.getInstance().popActivity(BChargeActivity.class.getName());
                                finish();
                                cancel();
                            }
                            if ("failed".equals(response.getData().getStatus())) {
                                BToastUtils.showShort(mActivity, response.getData().getError() + "，请重新发送验证码");
                                cancel();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });


            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        acctno = getIntent().getStringExtra("AcctNo");
        idno = getIntent().getStringExtra("Idno");
        acctname = getIntent().getStringExtra("Acctname");
        mobile = getIntent().getStringExtra("Mobile");
        applyId = getIntent().getStringExtra("ApplyId");
        // Missing extras give null strings and 0 here.
        money = getIntent().getIntExtra("Money", 0);
        mBPayApplyAgreeReturnInfo = getIntent().getParcelableExtra("PayOrderInfo");
        codeUseType = getIntent().getIntExtra("CodeUseType", -1);

        setContentView(R.layout.activity_card_verify_code);
        // Must follow setContentView, because the views are looked up in the inflated layout; the
        // view fields stay null until this runs.
        ButterKnife.bind(this);


        if (codeUseType == 2) {
            tvTitle.setText("请输入验证码");
        }

        // The screen opens with resend blocked for 60 s, and mTimer's onFinish lifts the block.
        tvGetCode.setEnabled(false);
        mTimer.start();

    }


    /**
     * Single handler for back, submit (tv_bind) and get-code. The token is read on every click,
     * before the view id is checked.
     */
    public void onViewClicked(View view) {
        final String token = BDataManager.getInstance().readToken(this);
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_bind:
                String code = edtVerifyCode.getText().toString();
                // Empty input stops here with a toast. Whitespace-only input is not empty and is
                // sent as it is.
                if (code.isEmpty()) {
                    BToastUtils.showShort(this, "请输入您收到的验证码");
                    return;
                } else {
                    // Both branches reach sendSmsCode, and the mode number passed on decides which
                    // endpoint is called.
                    switch (codeUseType) {
                        case 1://银行卡绑定
                            type = 1;
                            bindCardCode(token, code, 1);
                            break;
                        case 2://点击立即申请
                            type = 2;
                            surePay(token, code, 2);
                            break;
                    }
                }
                break;

            case R.id.tv_get_code:
                // Mode 1 asks the card endpoint for a new SMS; mode 2 requests a new payment
                // order, which also sends a code.
                switch (codeUseType) {
                    case 1://银行卡绑定
                        tvGetCode.setEnabled(false);
                        BAgreeapplyReq req = new BAgreeapplyReq(token, acctno, idno, acctname, mobile);
                        getBindCardCode(token);
                        break;
                    case 2://点击立即申请
                        getPayMessage(token);
                        break;
                }


                break;
        }
    }


    //银行卡绑定时 提交验证码

    private void bindCardCode(String token, String code, int codeUseType) {
        sendSmsCode(token, code, codeUseType);

    }

    //银行卡 重新获取验证码
    private void getBindCardCode(String token) {
        // Disabled while the request runs. Failures re-enable it; success leaves re-enabling to
        // mTimer's countdown.
        tvGetCode.setEnabled(false);
        BAgreesmsReq req = new BAgreesmsReq(token, acctno);
        BHttpUtils.postJson(BConsts.AGREE_SMS, req, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    mTimer.start();
                } else {
                    tvGetCode.setEnabled(true);
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //确认绑卡/确认支付 时发送验证码
    private void sendSmsCode(String token, String code, int codeUseType) {
        // Mode 1 posts AGREE_CONFIRM with applyId and the code. Any other value posts SURE_PAY
        // against the stored order.
        if (codeUseType == 1) {
            BAgreeConfirmReq req = new BAgreeConfirmReq(token, applyId, code);
            BHttpUtils.postJson(BConsts.AGREE_CONFIRM, req, new BHttpUtils.ResultCallback<BResultBase>() {
                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                    BToastUtils.showShort(mActivity, "请求失败");
                }

                @Override
                public void onResponse(Call call, BResultBase response) {
                    if (response.isSuccessful()) {
                        // Pops BBindCardInfoActivity by class name through YChatAppContext, then
                        // finishes this screen.
                        YChatAppContext.getInstance().popActivity(BBindCardInfoActivity.class.getName());
                        BToastUtils.showShort(BCardVerifyCodeActivity.this, "添加银行卡成功");
                        finish();
                    } else {
                        BResultBase.handleError(mActivity, response);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            // Without order info, no request is made and no message is shown.
            if (mBPayApplyAgreeReturnInfo != null) {
                mDlgLoading = BCustomDialog.loading(this);
                mDlgLoading.show();
                // Only the order number and the code are filled in; the other two fields are sent
                // as empty strings.
                BSurePayReq req = new BSurePayReq(token, "", mBPayApplyAgreeReturnInfo.getOrderNo(), code, "");
                BHttpUtils.postJson(BConsts.SURE_PAY, req, new BHttpUtils.ResultCallback<BResultPayApplyAgree>() { //调用确认支付接口
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultPayApplyAgree response) {
                        if (response.isSuccessful()) {
                            BToastUtils.showShort(BCardVerifyCodeActivity.this, "充值申请已提交，请稍后查询");
                            finish();

                        } else {
                            BResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The dialog is closed here rather than in onResponse or onError.
                        mDlgLoading.dismiss();
                    }
                });
            }

        }
    }

    /**
     * Only forwards to sendSmsCode; a value of 2 selects the SURE_PAY branch.
     */
    private void surePay(final String token, String code, int codeUseType) {
        sendSmsCode(token, code, codeUseType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 202) {
            final String code = edtVerifyCode.getText().toString();
            final String token = BDataManager.getInstance().readToken(BCardVerifyCodeActivity.this);
        }
    }

    private void getPayMessage(String token) {
        // acctno comes only from the AcctNo extra. Without it, the user is told the transaction
        // has expired and must restart the recharge.
        if (acctno != null) {
            mDlgLoading = BCustomDialog.loading(BCardVerifyCodeActivity.this);
            mDlgLoading.show();
            // The button is re-enabled on failure, and mTimer starts once a code is sent.
            tvGetCode.setEnabled(false);
            BPayApplyAgreeReq req = new BPayApplyAgreeReq(token, acctno, money);
            BHttpUtils.postJson(BConsts.PAY_APPLY_AGREE, req, new BHttpUtils.ResultCallback<BResultPayApplyAgree>() {
                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                    BToastUtils.showShort(mActivity, "请求失败");
                    tvGetCode.setEnabled(true);
                }

                @Override
                public void onResponse(Call call, BResultPayApplyAgree response2) {
                    if (response2.isSuccessful()) {
                        // Replacing the stored order means the next confirmation uses the order
                        // number from the latest code request.
                        mBPayApplyAgreeReturnInfo = response2.getData();
                        BToastUtils.showShort(BCardVerifyCodeActivity.this, "验证码发送成功");
                        mTimer.start();
                    } else {
                        tvGetCode.setEnabled(true);
                        BToastUtils.showShort(BCardVerifyCodeActivity.this, response2.getError());
                    }
                }

                @Override
                public void onFinish() {
                    // Closes the loading dialog opened above.
                    mDlgLoading.dismiss();
                }
            });
        } else {
            BToastUtils.showShort(this, "交易失效，请重新进行充值操作");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops mTimer so its ticks no longer update tvGetCode after the activity is destroyed.
        mTimer.cancel();
    }
}
