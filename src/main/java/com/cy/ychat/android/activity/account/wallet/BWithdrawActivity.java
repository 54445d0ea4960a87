/*
 * Lets the user request a withdrawal of wallet balance to a bank card. On creation it binds the
 * views, installs an input filter and a watcher on the amount field, and fetches two things: the
 * user's card list, whose first entry becomes the default card, and the fee rate with the wallet
 * balance, which fix the largest amount allowed. Typing an amount updates the fee message and
 * enables the submit button only within that limit. Submitting opens the card chooser when no card
 * is set, and otherwise opens a payment password screen. Its result returns through
 * onActivityResult, which calls withdraw to post the request. Amounts are held as longs in
 * hundredths of the typed value.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.WebViewActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBResultBankCardList;
import com.cy.ychat.android.pojo.BFaceAuthenticationReq;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultFaceAuthInfo;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BResultPayAccount;
import com.cy.ychat.android.pojo.BResultRate;
import com.cy.ychat.android.pojo.BWithdrawBankReq;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.cy.ychat.android.view.BCustomDialog;

import java.text.DecimalFormat;

import okhttp3.Call;

public class BWithdrawActivity extends BaseActivity {

    /**
     * These request codes tell apart the three child screens whose results onActivityResult
     * routes, so they must stay distinct.
     */
    private static final int CHOOSE_BANK_CARD_REQUEST = 18;

    private static final int REQ_BIND_ACCOUNT = 0x01;
    private static final int REQ_CHECK_PAY_PWD = 0x02;

    /**
     * These fields are package-private so the view binder can assign them. They are null before
     * ButterKnife.bind and after unbinding.
     */
    TextView tvCancel;
    TextView tvTitle;
    ImageView ivWithdrawType;
    TextView tvWithdrawType;
    TextView tvMsgRate;
    FrameLayout flytWithdrawType;
    EditText edtWithdrawMoney;
    TextView tvMsgMoney;
    TextView tvMsgAll;
    TextView tvWithdraw;

    private BBottomPopupDialog mDlgWithdrawType;
    private MaterialDialog mDlgSubmit, mDlgLoading;

    private String mStrMsgMoneySource;
    /**
     * The typed amount in hundredths, for example "12.5" becomes 1250. This value is sent as the
     * withdrawal money.
     */
    private long mCashMoney;
    /**
     * The wallet balance from the rate response, and that balance minus the fee computed in
     * getRate. Both stay 0 until that response arrives, so before then any positive amount is
     * reported as over the balance.
     */
    private long mAllMoney, mMaxCashMoney;
    /**
     * The fee rate as a percentage, so 0.6 means 0.6 percent of the amount.
     */
    private double mRate = 0;
    private int mChannelFee = 0;//无手续费

    // 1: 支付宝, 2: 微信, 3: 银行卡
    private int mWithdrawType = 1;
    /**
     * Consulted by onViewClicked when the withdrawal type is 1 or 2.
     */
    private BResultPayAccount.Data mAccountData;

    /**
     * Card details from the card list response or from the card chooser result. An empty acctNo
     * means no card is selected, and onViewClicked checks this before submitting.
     */
    private String acctNo = "";
    private String tokenNo = "";
    private String bankName = "";
    /**
     * Holds the last payment password passed to withdraw.
     */
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Keeps the soft keyboard shown on entry so the amount can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Binding must run after setContentView and before init, because init uses the bound views
        // straight away.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // Bank card is the only type set here. The label asks for a card until getPayAccount or
        // the chooser supplies one.
        mWithdrawType = 3;
        ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
        tvWithdrawType.setText("请选择银行卡");

        // The dialogs are created once and reused. getRate shows mDlgLoading immediately, so they
        // must exist before the requests at the end of init.
        mDlgSubmit = BCustomDialog.loading(this, "提交中...");
        mDlgLoading = BCustomDialog.loading(this);
        // A bottom dialog with one option. That option opens the card list with IsClickable, so a
        // chosen card comes back through onActivityResult as CHOOSE_BANK_CARD_REQUEST.
        mDlgWithdrawType = new BBottomPopupDialog(this, new String[]{"银行卡"}, new BBottomPopupDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(BBottomPopupDialog dialog, int position) {
                if (position == 0) {
                    Intent intent = new Intent(mActivity, BBankCardListActivity.class).putExtra("IsClickable", true);
                    startActivityForResult(intent, CHOOSE_BANK_CARD_REQUEST);
                }
                dialog.dismiss();
            }
        });

        // Limits input to a decimal amount with at most two fraction digits and a bounded length.
        // Returning "" rejects the inserted text, and returning null accepts it unchanged.
        edtWithdrawMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A second dot is rejected, so the text never holds two.
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                // A dot typed into an empty field becomes "0.", so that Double.valueOf in the
                // watcher gets a parsable number.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once two digits follow the dot, insertion after the dot is refused. For "12.34"
                // the substring from the dot is ".34" (length 3), so typing past the dot returns
                // "", while digits before the dot are still allowed.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String s = dest.toString().substring(index);
                    if (s.length() == 3 && dstart > index) {
                        return "";
                    }
                }
                // Once 9 or more characters are present, further insertion is refused, which caps
                // the field at nine characters.
                if (dest.toString().length() > 8) {
                    return "";
                }
                return null;
            }
        }});

        edtWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is disabled on every change and re-enabled below only when the amount
                // fits, so an enabled state cannot outlive an edit that made the amount invalid.
                tvWithdraw.setEnabled(false);
                tvWithdraw.setBackgroundResource(R.drawable.bg_register_dis);
                tvMsgMoney.setTextColor(getResources().getColor(R.color.grey5));
                // Empty text and a bare dot are not parsed. They restore the plain balance message
                // and show the withdraw-all link.
                if (s.length() > 0 && !".".equals(s.toString())) {
                    String str = s.toString();
                    // Rounding to hundredths absorbs floating error. For example, "0.29" times 100
                    // is 28.999..., which rounds to 29 instead of truncating to 28.
                    mCashMoney = Math.round(Double.valueOf(str) * 100);
                    // The fee truncates. A rate of 0.6 on 10050 gives 60.3, stored as 60. Any
                    // non-zero rate has a floor of 10, so 100 at 0.6 percent gives 0, which is
                    // raised to 10. The channel fee is shown separately, not added here.
                    long fee = (long) (mCashMoney * mRate / 100);
                    if (mRate != 0 && fee < 10) {
                        fee = 10;
                    }
                    // The check is against mMaxCashMoney, which already has the fee for the full
                    // balance deducted, not against the balance itself.
                    if (mCashMoney <= mMaxCashMoney) {
                        tvWithdraw.setEnabled(true);
                        tvWithdraw.setBackgroundResource(R.drawable.bg_register);
                        String msgMoney = "收取" + BFormatString.formatMoney(fee) + "元手续费" ;
                        if (mChannelFee > 0) {
                            msgMoney += "+" + BFormatString.formatMoney(mChannelFee) + "元通道费";
                        }
                        tvMsgMoney.setText(msgMoney);
                    } else {
                        // Over the limit, the button stays disabled from the reset above and the
                        // message turns red.
                        tvMsgMoney.setTextColor(getResources().getColor(R.color.red1));
                        tvMsgMoney.setText("输入金额超过零钱余额");
                    }
                } else {
                    tvMsgAll.setVisibility(View.VISIBLE);
                    tvMsgMoney.setText(mStrMsgMoneySource);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The two requests run in parallel with no fixed order of replies. The watcher's limit and
        // rate come only from getRate.
        getPayAccount();
        getRate();
    }

    // 网络请求
    private void getPayAccount() {
        // Requests the user's cards with the token and isSuccess set to 1. The first entry of a
        // non-empty list becomes the selected card.
        String token = BDataManager.getInstance().readToken(mActivity);
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("token", token);
        params.add("isSuccess", 1);
        BHttpUtils.get(this, BConsts.GET_BANK_CARD_LIST, params, new BHttpUtils.ResultCallback<BBResultBankCardList>() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error is only logged, so any card already shown stays selected.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, BBResultBankCardList response) {
                if (response.isSuccessful()){
                    if (response.getData().size()>0){
                        acctNo = response.getData().get(0).getAcctno();
                        tokenNo = response.getData().get(0).getTokenno();
                        bankName = response.getData().get(0).getBankname();
                        acctNo.substring(acctNo.length() - 4);
                        mWithdrawType = 3;
                        ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
                        tvWithdrawType.setText(acctNo + " " +bankName);
                    }else {
                        mWithdrawType = 3;
                        ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
                        tvWithdrawType.setText("请选择银行卡");
                    }
                }else {
                    BResultBase.handleError(mActivity,response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getRate() {
        // The loading dialog stays up until onFinish, which runs after either the error or the
        // response callback.
        mDlgLoading.show();
        BHttpUtils.get(mActivity, BConsts.GET_WHITHDRAW_CASH_FEE_RATE_ADDRESS, new BHttpUtils.ResultCallback<BResultRate>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                // Any failure closes the screen, because without the balance and rate no amount
                // can be checked.
                finish();
            }

            @Override
            public void onResponse(Call call, BResultRate response) {
                if (response.isSuccessful()) {
                    mAllMoney = response.getData().getWallet();//零钱余额

                    // The message is kept in a field so the watcher can restore it whenever the
                    // amount field is cleared.
                    mStrMsgMoneySource = "零钱余额" + '\u00a5' + " " + BFormatString.formatMoney(mAllMoney) + "，";
                    tvMsgMoney.setText(mStrMsgMoneySource);//默认显示零钱余额
                    mRate = response.getData().getWithdrawCashCashRate();//提现费率
                    mChannelFee = response.getData().getWithdrawChannelFee(); //通道费
                    // Unlike the watcher, this rounds half up and includes the channel fee before
                    // the floor is applied. A balance of 10000 at 0.6 percent with a channel fee
                    // of 200 gives (long)(60 + 0.5) + 200 = 260, so mMaxCashMoney becomes 9740.
                    // The floor of 10 applies only when the rate is positive.
                    long fee = (long) ((mAllMoney * mRate / 100) + 0.5) + mChannelFee;
                    if (mRate > 0 && fee < 10) {
                        fee = 10;
                    }
                    // "0.##" prints at most two decimals with no trailing zeros, so 0.6 shows as
                    // "0.6" and 1.0 as "1".
                    String strRate = "提现费率:" + new DecimalFormat("0.##").format(mRate) + "%";
                    if (mChannelFee > 0) {
                        strRate += "+" + BFormatString.formatMoney(mChannelFee) + "元通道费";
                    }
                    tvMsgRate.setText(strRate);
                    mMaxCashMoney = mAllMoney - fee;
                } else {
                    BResultBase.handleError(mActivity, response);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
            }
        });
    }



    /**
     * Posts the withdrawal to the same endpoint with one of two request bodies, chosen by
     * mWithdrawType. The password goes through BFileUtils.MD5 rather than being sent as typed.
     */
    private void withdraw(String pwd) {
        this.pwd = pwd;
        mDlgSubmit.show();
        // Types other than 3 send a cash type. Type 3 sends the token and the selected card
        // number, which onViewClicked has already required to be non-empty.
        if (mWithdrawType != 3) {
            BRequestPay reqData = new BRequestPay(mActivity);
            reqData.setCashType(mWithdrawType);
            reqData.setMoney(mCashMoney);
            reqData.setPayPassword(BFileUtils.MD5(pwd));
            BHttpUtils.postJson(BConsts.WITHDRAW_CASH_ADDRESS, reqData,
                    new BHttpUtils.ResultCallback<BResultPay>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            BToastUtils.showShort(mActivity, "请求失败");
                        }

                        @Override
                        public void onResponse(Call call, BResultPay response) {
                            if (response.isSuccessful()) {
                                BToastUtils.showShort(mActivity, "提现申请成功，系统正在处理。");
                                // RESULT_OK tells the calling screen that the request was accepted
                                // before this screen closes. On failure the screen stays open for
                                // another attempt.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                BResultBase.handleError(mActivity, response);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Dismissing in onFinish closes the submit dialog on success, on a
                            // server error and on a network error alike.
                            mDlgSubmit.dismiss();
                        }
                    });
        } else {
            // The bank body carries only the account number, amount and password with the token.
            // tokenNo and bankName are not sent.
            BWithdrawBankReq reqData = new BWithdrawBankReq();
            reqData.setToken(BDataManager.getInstance().readToken(getApplicationContext()));
            reqData.setAcctno(acctNo);
            reqData.setMoney(mCashMoney);
            reqData.setPayPassword(BFileUtils.MD5(pwd));
            BHttpUtils.postJson(BConsts.WITHDRAW_CASH_ADDRESS, reqData,
                    new BHttpUtils.ResultCallback<BResultBase>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            BToastUtils.showShort(mActivity, "请求失败");
                        }

                        @Override
                        public void onResponse(Call call, BResultBase response) {
                            if (response.isSuccessful()) {
                                BToastUtils.showShort(mActivity, "提现申请成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                BResultBase.handleError(mActivity, response);
                            }
                        }

                        @Override
                        public void onFinish() {
                            mDlgSubmit.dismiss();
                        }
                    });
        }
    }

    /**
     * Makes the withdrawal depend on face verification. It posts the ZIMFacade device meta info
     * with the login token to obtain a certifyId, then runs ZIMFacade verification with that id.
     * Only on code 1000 does it send the same request that withdraw builds, using payPwd. Any
     * other result shows a failure toast and sends nothing.
     */
    private void aliface(final String payPwd) {
        String metaInfo = ZIMFacade.getMetaInfos(this.getApplicationContext());
        String token = BDataManager.getInstance().readToken(this);
        BFaceAuthenticationReq reqData = new BFaceAuthenticationReq();
        reqData.setToken(token);
        reqData.setMetainfo(metaInfo);
        BHttpUtils.postJson(BConsts.FACE_AUTH,reqData,new BHttpUtils.ResultCallback<BResultFaceAuthInfo>(){
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showLong(getApplicationContext(),"失败");
            }

            @Override
            public void onResponse(Call call, BResultFaceAuthInfo response) {
                if (response.isSuccessful()) {
                    // The certifyId is read from the response data by key and handed straight to
                    // the verifier.
                    String certifyId = response.getData().get("certifyId").toString();
                    ZIMFacadeBuilder.create(BWithdrawActivity.this).verify(certifyId, true,new ZIMCallback() {
                        @Override
                        public boolean response(ZIMResponse zimResponse) {

                            // 1000: 刷脸认证成功
                            if (zimResponse!=null && 1000 == zimResponse.code){
                                // From here the request matches withdraw, except that it takes
                                // payPwd and does not store it in the pwd field.
                                mDlgSubmit.show();
                                if (mWithdrawType != 3) {
                                    BRequestPay reqData = new BRequestPay(mActivity);
                                    reqData.setCashType(mWithdrawType);
                                    reqData.setMoney(mCashMoney);
                                    reqData.setPayPassword(BFileUtils.MD5(payPwd));
                                    BHttpUtils.postJson(BConsts.WITHDRAW_CASH_ADDRESS, reqData,
                                            new BHttpUtils.ResultCallback<BResultPay>() {
                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    BToastUtils.showShort(mActivity, "请求失败");
                                                }

                                                @Override
                                                public void onResponse(Call call, BResultPay response) {
                                                    if (response.isSuccessful()) {
                                                        BToastUtils.showShort(mActivity, "提现申请成功");
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } else {
                                                        BResultBase.handleError(mActivity, response);
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    mDlgSubmit.dismiss();
                                                }
                                            });
                                } else {
                                    BWithdrawBankReq reqData = new BWithdrawBankReq();
                                    reqData.setToken(BDataManager.getInstance().readToken(getApplicationContext()));
                                    reqData.setAcctno(acctNo);
                                    reqData.setMoney(mCashMoney);
                                    reqData.setPayPassword(BFileUtils.MD5(payPwd));
                                    BHttpUtils.postJson(BConsts.WITHDRAW_CASH_ADDRESS, reqData,
                                            new BHttpUtils.ResultCallback<BResultBase>() {
                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    BToastUtils.showShort(mActivity, "请求失败");
                                                }

                                                @Override
                                                public void onResponse(Call call, BResultBase response) {
                                                    if (response.isSuccessful()) {
                                                        BToastUtils.showShort(mActivity, "提现申请成功");
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } else {
                                                        BResultBase.handleError(mActivity, response);
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    mDlgSubmit.dismiss();
                                                }
                                            });
                                }

                            }else {
                                BToastUtils.showLong(getApplicationContext(),"认证失败");
                            }
                            // The callback returns true in both branches.
                            return true;
                        }
                    });
                }

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Handles all five clicks wired by the view binder and chooses the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.flyt_withdraw_type://选择银行卡
                startActivityForResult(new Intent(mActivity, BBankCardListActivity.class).putExtra("IsClickable", true), CHOOSE_BANK_CARD_REQUEST);
                break;
            case R.id.tv_msg_all: //全部提现
                // Fills the field with the largest allowed amount. Setting the text triggers the
                // watcher, which recomputes mCashMoney and the fee message.
                edtWithdrawMoney.setText(BFormatString.formatMoney(mMaxCashMoney));
                break;
            case R.id.tv_withdraw: //申请提现
                // The checks run in order. Only when the chosen type has a bound account or a
                // selected card does it open the password check, and the flow continues in
                // onActivityResult.
                if (mWithdrawType == 1 && TextUtils.isEmpty(mAccountData.getAlipayAccount())) {
                    BToastUtils.showShort(this, "请先绑定支付账号");
                    startActivityForResult(new Intent(this, BPayAccountActivity.class), REQ_BIND_ACCOUNT);
                } else if (mWithdrawType == 2 && TextUtils.isEmpty(mAccountData.getWeixinAccount())) {
                    BToastUtils.showShort(this, "请先绑定支付账号");
                    startActivityForResult(new Intent(this, BPayAccountActivity.class), REQ_BIND_ACCOUNT);
                } else if (mWithdrawType == 3 && TextUtils.isEmpty(acctNo)) {
                    BToastUtils.showShort(this, "您还未选择银行卡");
                    startActivityForResult(new Intent(mActivity, BBankCardListActivity.class).putExtra("IsClickable", true), CHOOSE_BANK_CARD_REQUEST);
                } else {
                    Intent intent = new Intent(this, BPaymentPwdAboutActivity.class);
                    intent.putExtra("option_type", BPaymentPwdAboutActivity.OptionType.CHECK);
                    startActivityForResult(intent, REQ_CHECK_PAY_PWD);
                }
                break;
            case R.id.iv_more:
                // Opens the withdrawal notes page in a web view, passing the page address and
                // title as extras.
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", BConsts.WITHDRAW_ARGEEMENT_URL);
                intent.putExtra("title", "提现说明");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled child screen leaves the state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_BIND_ACCOUNT:
                    getPayAccount(); //获取提现方式
                    break;
                case REQ_CHECK_PAY_PWD:
                    // The password screen returns the entered password in the "pwd" extra, and
                    // withdraw submits with it.
                    withdraw(data.getStringExtra("pwd"));//验证支付密码成功，提交提现请求
                    break;
                case CHOOSE_BANK_CARD_REQUEST:
                    // The card chooser returns the BankName, AcctNo and TokenNo extras. They
                    // replace the default card that getPayAccount picked.
                    bankName = data.getStringExtra("BankName");
                    acctNo = data.getStringExtra("AcctNo");
                    tokenNo = data.getStringExtra("TokenNo");
                    mWithdrawType = 3;
                    ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
                    tvWithdrawType.setText(acctNo + " " +bankName);
                    break;
            }
        }
    }
}
