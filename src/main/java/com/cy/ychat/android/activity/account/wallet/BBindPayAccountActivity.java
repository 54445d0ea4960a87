/*
 * Screen for binding or changing an Alipay account (type 1) or a WeChat account (any other type)
 * used for cash withdrawals. init reads the type and the current account data from the intent,
 * sets labels, and picks bind mode or change mode, prefilling masked values. Complete or rebind
 * runs inputCheck, which stores the account and name to send, then opens BPaymentPwdAboutActivity
 * to verify the payment password. onActivityResult passes the returned one-time guid to
 * bindAccount, which posts the request and closes the screen with RESULT_OK on success.
 * bindAccount sends mStrAccount and mStrRealName, so it relies on inputCheck having run first.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPayAccount;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BRegexUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

/**
 * 绑定支付宝、微信帐号。
 */
public class BBindPayAccountActivity extends BaseActivity {
    /**
     * Intent extra key for the account type; if it is absent, init falls back to 1, the Alipay
     * branch.
     */
    public static final String TYPE = "type";
    /**
     * Intent extra key for the Serializable BResultPayAccount.Data. init calls its getters
     * directly.
     */
    public static final String ACCOUNT_INFO="account_info";

    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.iv_clear_account)
    ImageView ivClearAccount;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.iv_clear_real_name)
    ImageView ivClearRealName;
    @BindView(R.id.tv_rebind)
    TextView tvRebind;

    private int mType;///1：支付宝，其他：微信
    private BResultPayAccount.Data mAccountData;
    /**
     * Account and name that inputCheck resolves and bindAccount sends.
     */
    private String mStrAccount;
    private String mStrRealName;
    /**
     * Masked text put into the fields. inputCheck compares the field text against it to find
     * fields the user left unedited.
     */
    private String mHideAccount;
    private String mHideRealName;
    /**
     * Loading dialog that is shown while the bind request runs.
     */
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_pay_account);
        // Binding must happen before init, because init uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mType = getIntent().getIntExtra(TYPE, 1);
        mAccountData = (BResultPayAccount.Data) getIntent().getSerializableExtra(ACCOUNT_INFO);
        // Created once and reused for each submission.
        mDlgSubmit=BCustomDialog.loading(this,"提交中...");

        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text. INVISIBLE keeps its space in
                // the layout, so the row does not shift.
                if (s.length() == 0) {
                    ivClearAccount.setVisibility(View.INVISIBLE);
                } else {
                    ivClearAccount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    ivClearRealName.setVisibility(View.INVISIBLE);
                } else {
                    ivClearRealName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Mode depends on the stored account. If it is empty, the screen shows the bind title and
        // message. Otherwise it hides the message and the complete button and shows rebind
        // instead.
        if (mType == 1) {
            tvAccount.setText("支付宝");
            edtAccount.setHint("请输入支付宝账号");
            edtRealName.setHint("请输入支付宝账号对应的姓名");

            //绑定支付宝
            if (TextUtils.isEmpty(mAccountData.getAlipayAccount())) {
                tvTitle.setText("绑定支付宝账号");
                tvMsg.setText("只有绑定了正确的支付宝账号才可取现成功");

            }
            //修改支付宝
            else {
                tvTitle.setText("支付宝账号");
                tvMsg.setVisibility(View.GONE);
                tvComplete.setVisibility(View.INVISIBLE);

                tvRebind.setVisibility(View.VISIBLE);
                String strAccount = mAccountData.getAlipayAccount();
                //格式化支付宝账号显示
                String hideAccount;
                // The mask depends on the account's format: phone number, email, or anything else.
                if (BRegexUtils.isMobilePhoneNumber(strAccount)) {
                    hideAccount = BFormatString.hidePhoneNumber(strAccount);
                } else if (BRegexUtils.isEmail(strAccount)) {
                    hideAccount = BFormatString.hideEmail(strAccount);
                } else {
                    hideAccount = BFormatString.hideAccount(strAccount);
                }
                // In change mode both fields start out holding masked text, not the stored values.
                // inputCheck swaps unedited masked text for the stored values at click time.
                mHideAccount = hideAccount;
                // The real name is always masked with the generic account mask.
                mHideRealName = BFormatString.hideAccount(mAccountData.getAlipayName());
                edtAccount.setText(mHideAccount);
                edtRealName.setText(mHideRealName);
            }
        }
        //绑定或修改微信帐号
        else {
            tvAccount.setText("微信");
            edtAccount.setHint("请输入微信账号");
            edtRealName.setHint("请输入微信账号对应的姓名");

            //绑定
            if (TextUtils.isEmpty(mAccountData.getWeixinAccount())){
                tvTitle.setText("绑定微信账号");
                tvMsg.setText("只有绑定了正确的微信账号才可取现成功");
            }else {
                tvTitle.setText("微信账号");
                tvMsg.setVisibility(View.GONE);
                tvComplete.setVisibility(View.INVISIBLE);
                tvRebind.setVisibility(View.VISIBLE);
            }
            // The WeChat branch masks and prefills both fields in bind and change mode alike. The
            // Alipay branch prefills only when an account is already stored.
            mHideAccount = BFormatString.hideAccount(mAccountData.getWeixinAccount());
            mHideRealName = BFormatString.hideAccount(mAccountData.getWeixinName());
            edtAccount.setText(mHideAccount);
            edtRealName.setText(mHideRealName);
        }
    }


    @OnClick({R.id.llyt_back, R.id.tv_complete, R.id.iv_clear_account,
            R.id.iv_clear_real_name,R.id.tv_rebind})
    public void onViewClicked(View view) {
        // The click is dispatched by view id.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;

            //完成
            case R.id.tv_complete:
            // Complete and rebind share one submit flow.
            case R.id.tv_rebind:
                if (inputCheck()){
                    //验证支付密码，获取一次性支付guid
                    Intent intent = new Intent(this, BPaymentPwdAboutActivity.class);
                    // CHECK asks the password screen to verify the payment password and return a
                    // one-time guid.
                    intent.putExtra("option_type",
                            BPaymentPwdAboutActivity.OptionType.CHECK);
                    // onActivityResult reacts to any RESULT_OK result without reading this request
                    // code.
                    startActivityForResult(intent, 1);
                }
                break;

            //清除输入
            case R.id.iv_clear_account:
                // Clearing the field triggers its TextWatcher, which hides the clear icon again.
                edtAccount.setText(null);
                break;
            //清除输入
            case R.id.iv_clear_real_name:
                edtRealName.setText(null);
                break;


        }
    }


    /**
     * 检查输入
     *
     * @return true:正确
     */
    private boolean inputCheck() {
        // Trimming turns input made only of spaces into an empty string, which the checks below
        // reject.
        mStrAccount = edtAccount.getText().toString().trim();
        mStrRealName = edtRealName.getText().toString().trim();
        // Example: a stored account shown as masked text that the user leaves untouched equals
        // mHideAccount, so the stored value is sent. Any edited text is sent as typed.
        if (mStrAccount.equals(mHideAccount)) {
            mStrAccount = mType == 1 ? mAccountData.getAlipayAccount() : mAccountData.getWeixinAccount();
        }
        if (mStrRealName.equals(mHideRealName)) {
            mStrRealName = mType == 1 ? mAccountData.getAlipayName() : mAccountData.getWeixinName();
        }
        // The field's hint doubles as the error toast, for example "请输入支付宝账号".
        if (TextUtils.isEmpty(mStrAccount)) {
            BToastUtils.showShort(this, edtAccount.getHint());
            return false;
        }
        if (TextUtils.isEmpty(mStrRealName)) {
            BToastUtils.showShort(this, edtRealName.getHint());
            return false;
        }
        return true;
    }

    /**
     * 绑定账号。
     *
     * @param disposableGuid 一次性支付guid
     */
    private void bindAccount(String disposableGuid) {
        // The dialog is shown before posting and dismissed in onFinish.
        mDlgSubmit.show();
        BRequestPay requestEntity = new BRequestPay(this);
        requestEntity.setDisposableGuid(disposableGuid);
        String url;
        // The type picks both the endpoint and which pair of request fields gets the account and
        // name.
        if (mType == 1) {
            url = BConsts.SET_ALIPAY_ACCOUNT_ADDRESS;
            requestEntity.setAlipayAccount(mStrAccount);
            requestEntity.setAlipayName(mStrRealName);
        } else {
            url = BConsts.SET_WX_ACCOUNT_ADDRESS;
            requestEntity.setWeixinAccount(mStrAccount);
            requestEntity.setWeixinName(mStrRealName);
        }

        //OkHttp提交json对象
        BHttpUtils.postJson(url, requestEntity, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {

                // On a failed request the screen stays open, so the user can submit again.
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "设置成功");
                    // RESULT_OK tells the calling screen that the account was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A server-side failure is handed to BResultBase.handleError, and the screen
                    // stays open.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened at the start of bindAccount.
                mDlgSubmit.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed password check leads to the request; a cancelled check leaves the
        // screen as it was.
        if (resultCode == RESULT_OK) {
            // The guid from the password screen authorizes this single bind request.
            String disposableGuid = data.getStringExtra("disposableGuid");
            bindAccount(disposableGuid);
        }
    }

}
