/*
 * Screen for binding or rebinding the WeChat account used for payouts. init reads the current
 * account from the ACCOUNT_INFO extra, shows its masked values, and picks labels by whether an
 * account is already bound. Rebinding first removes the existing WeChat authorization and then
 * fetches platform info. umAuthListener stores the nickname and openid, fills the account field,
 * and reveals the complete button. Complete validates the real name and opens
 * BPaymentPwdAboutActivity; its OK result reaches onActivityResult, and bindAccount then posts the
 * nickname, real name, openid and returned disposableGuid to the server.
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

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPayAccount;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BKeyBoardUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;

/**
 * 绑定微信账号
 */
public class BBindPayAccountWXActivity extends BaseActivity {

    /**
     * Intent extra key for a BResultPayAccount.Data. init dereferences the value without a null
     * check, so callers must supply it.
     */
    public static final String ACCOUNT_INFO = "account_info";


    /**
     * These fields are package-private and are assigned by the ViewBinder when ButterKnife.bind
     * runs in onCreate.
     */
    LinearLayout llytBack;
    TextView tvTitle;
    TextView tvComplete;
    TextView tvMsg;
    TextView tvAccount;
    EditText edtAccount;
    ImageView ivClearAccount;
    EditText edtRealName;
    ImageView ivClearRealName;
    TextView tvRebind;

    private BResultPayAccount.Data mAccountData;
    private MaterialDialog mDlgSubmit;
    /**
     * mStrNickName and mStrOpenId are set only by umAuthListener, and mStrRealName only by
     * inputCheck; bindAccount sends all three.
     */
    private String mStrNickName, mStrRealName;
    private String mStrOpenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_pay_account_wx);
        // Binding must follow setContentView so the views exist, and must precede init, which uses
        // them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mAccountData = (BResultPayAccount.Data) getIntent().getSerializableExtra(ACCOUNT_INFO);

        mDlgSubmit = BCustomDialog.loading(this, "提交中...");
        // The clear icon tracks the real-name text. It is INVISIBLE, which keeps its layout space,
        // when the text is empty, and visible otherwise.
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

        // An empty stored account means a first-time binding, so the title and button ask the user
        // to bind and the hint stays visible. Otherwise the hint is hidden and the button reads as
        // a rebind.
        if (TextUtils.isEmpty(mAccountData.getWeixinAccount())) {
            tvTitle.setText("绑定微信账号");
            tvMsg.setText("只有绑定了正确的微信账号才可取现成功");
            tvRebind.setText("绑定微信");
        } else {
            tvTitle.setText("微信账号");
            tvMsg.setVisibility(View.GONE);
            tvRebind.setText("重新绑定");
        }

        // Masked values are shown here, and inputCheck compares against the same mask to recover
        // the unmasked real name.
        edtAccount.setText(BFormatString.hideAccount(mAccountData.getWeixinAccount()));
        edtRealName.setText(BFormatString.hideAccount(mAccountData.getWeixinName()));

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_clear_account:
                edtAccount.setText(null);
                break;
            case R.id.iv_clear_real_name:
                edtRealName.setText(null);
                break;
            case R.id.tv_rebind:
                // The existing WeChat authorization is deleted first, and platform info is
                // requested only after that completes, so the user authorizes afresh. Errors or a
                // cancel during deletion do nothing.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            UMShareAPI.get(BBindPayAccountWXActivity.this).getPlatformInfo(BBindPayAccountWXActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                } else
                    BToastUtils.showShort(this, "未安装微信客户端");
                break;
            case R.id.tv_complete:
                if (inputCheck()) {
                    //密码确认
                    Intent intent = new Intent(this, BPaymentPwdAboutActivity.class);
                    intent.putExtra("option_type", BPaymentPwdAboutActivity.OptionType.CHECK);
                    startActivityForResult(intent, 1);
                }
                // Independently of inputCheck, platform info is requested again when WeChat is
                // installed. Its result refills the account field through umAuthListener.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else
                    BToastUtils.showShort(this, "未安装微信客户端");

                break;
        }
    }

    /**
     * If the trimmed real name still equals the masked stored name that init displayed, the user
     * has not edited it, so the unmasked stored name is used. If the field is empty, the hint is
     * shown as a toast and the method returns false.
     */
    private boolean inputCheck() {
        mStrRealName = edtRealName.getText().toString().trim();
        if (mStrRealName.equals(BFormatString.hideAccount(mAccountData.getWeixinName()))) {
            mStrRealName = mAccountData.getWeixinName();
        }
        if (mStrRealName.isEmpty()) {
            BToastUtils.showShort(this, edtRealName.getHint());
            return false;
        }
        return true;
    }

    /**
     * disposableGuid comes from the password screen. The nickname and openid stay null unless
     * umAuthListener has completed.
     */
    private void bindAccount(String disposableGuid) {
        mDlgSubmit.show();
        BRequestPay requestPay = new BRequestPay(this);
        requestPay.setDisposableGuid(disposableGuid);
        String url = BConsts.SET_WX_ACCOUNT_ADDRESS;
        requestPay.setWeixinAccount(mStrNickName);
        requestPay.setWeixinName(mStrRealName);
        requestPay.setWeixinOpenId(mStrOpenId);
        // onFinish dismisses the loading dialog shown above on both paths. On success the method
        // sets RESULT_OK for the caller and closes the screen.
        BHttpUtils.postJson(url, requestPay, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "设置成功");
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

    /**
     * Receives WeChat user info from getPlatformInfo and reads the map keys "name" and "openid".
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            mStrNickName = map.get("name");
            mStrOpenId = map.get("openid");
            edtAccount.setText(mStrNickName);
            // Clearing the real name makes the user type it for the new account, and the text
            // watcher hides the clear icon.
            edtRealName.setText(null);
            edtRealName.requestFocus();
            BKeyBoardUtils.openKeybord(edtRealName, mActivity);
            tvComplete.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            BToastUtils.showShort(mActivity, "获取失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            BToastUtils.showShort(mActivity, "已取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so that UMShareAPI can complete its authorization callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK return carries disposableGuid, which bindAccount sends with the binding
        // request.
        if (resultCode == RESULT_OK) {
            bindAccount(data.getStringExtra("disposableGuid"));
        }
    }

}
