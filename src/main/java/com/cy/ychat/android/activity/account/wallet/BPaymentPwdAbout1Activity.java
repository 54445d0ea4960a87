/*
 * Runs one wallet payment-password screen in one of four modes read from the launching intent: set
 * a first password, reset it with an SMS code, change it using the old one, or check it. init lays
 * out the rows for the mode, every clickable view reports to onViewClicked, and the Complete
 * button dispatches on the current mode to setPwd, forgotPwd or changePwd. Each of these validates
 * input, MD5-hashes the passwords and posts a JSON request. The mode can flip between change and
 * reset at runtime, and getCode drives a 60-second resend countdown on the code button.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBRequestAccount;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.rong.imkit.RongIM;

import okhttp3.Call;

/**
 *  支付密码相关界面
 **/

public class BPaymentPwdAbout1Activity extends BaseActivity {
    /**
     * Intent extra keys; only OPTION_TYPE is read in this class.
     */
    public static final String CODE = "code";
    public static final String DISPOSABLEGUID = "disposableGuid";
    public static final String OPTION_TYPE = "option_type";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PWD = "pwd";
    /**
     * Assigned by the view binder during onCreate; they are null until ButterKnife.bind runs.
     */
    TextView tvTitle;
    TextView tvComplete;
    LinearLayout llOldpwd;
    LinearLayout llNewpwd;
    LinearLayout llCompwd;
    EditText mOldPwd;
    EditText mNewPwd;
    EditText mComPwd;
    LinearLayout llCode;
    TextView tvYzm;
    EditText mCode;
    TextView tvGetCode;

    /**
     * Loading dialogs built once in init, one per request kind; forgotPwd reuses the setting
     * dialog.
     */
    private MaterialDialog mDlgChcek;
    private MaterialDialog mDlgSetting;
    private MaterialDialog mDlgChange;
    private String mStrFirstPwd = null;
    private String mStrOldPwd = null;
    /**
     * Current mode. It starts from the intent and is flipped between FORGOT and CHANGE by the
     * verification toggle, so the Complete and back handling follow whichever mode is active.
     */
    private OptionType mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pwd_about1);
        // Must run before init, which reads the bound views.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The switch below throws NullPointerException if the intent carries no OPTION_TYPE, so
        // callers must always pass one.
        mType = (OptionType) getIntent().getSerializableExtra(OPTION_TYPE);
        switch (mType) {
            case SET:
            case FORGOT:
                tvTitle.setText("设置支付密码");
                // Reset shares the set layout; hiding the toggle keeps a screen started in these
                // modes from switching.
                tvYzm.setVisibility(View.GONE);
                llOldpwd.setVisibility(View.GONE);
                llNewpwd.setVisibility(View.VISIBLE);
                llCompwd.setVisibility(View.VISIBLE);
                break;
            // CHECK changes only the title; the rows keep their layout defaults.
            case CHECK:
                tvTitle.setText("支付密码");
                break;
            case CHANGE:
                tvTitle.setText("修改支付密码");
                llOldpwd.setVisibility(View.VISIBLE);
                llNewpwd.setVisibility(View.VISIBLE);
                llCompwd.setVisibility(View.VISIBLE);
                break;
        }

        mDlgChcek = BCustomDialog.loading(this, "核对中...");
        mDlgSetting = BCustomDialog.loading(this, "设置中...");
        mDlgChange = BCustomDialog.loading(this, "修改中...");
    }

    /**
     * The dialog is shown before validation, so the early return must dismiss it itself; on the
     * network path onFinish dismisses it.
     */
    public void setPwd() {
        mDlgSetting.show();
        BBRequestAccount reqSet = new BBRequestAccount(mActivity);
        String strPwd = mNewPwd.getText().toString();
        String strCom = mComPwd.getText().toString();
        // Only the two entries are compared, so empty but matching fields go through to hashing.
        if (!strPwd.equals(strCom)) {
            BToastUtils.showShort(mActivity, "两次输入的密码不一致");
            mDlgSetting.dismiss();
            return;
        }
        // The password is sent as its MD5 hash rather than as typed.
        reqSet.setPayPassword(BFileUtils.MD5(strCom));
        BHttpUtils.postJson(BConsts.SET_PAY_PWD_ADDRESS, reqSet, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // On success the cached user info is marked as having a payment password, so
                    // later reads of it report the password as set.
                    BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    userInfo.setIsSetPayPassword(1);
                    BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSetting.dismiss();
            }
        });
    }

    public void forgotPwd() {
        mDlgSetting.show();
        BBRequestAccount reqForget = new BBRequestAccount(mActivity);
        String strCode = mCode.getText().toString();
        // The code is checked before the passwords, so an empty code is reported even if the
        // passwords also differ.
        if (TextUtils.isEmpty(strCode)) {
            BToastUtils.showShort(mActivity, "验证码不能为空");
            mDlgSetting.dismiss();
            return;
        }

        String strPwd = mNewPwd.getText().toString();
        String strCom = mComPwd.getText().toString();
        if (!strPwd.equals(strCom)) {
            BToastUtils.showShort(mActivity, "两次输入的密码不一致");
            mDlgSetting.dismiss();
            return;
        }
        reqForget.setVerificationCode(strCode);
        reqForget.setPayPassword(BFileUtils.MD5(strCom));

        BHttpUtils.postJson(BConsts.SET_NEW_PAY_PWD_ADDRESS, reqForget, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "重置成功");
                    finish();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSetting.dismiss();
            }
        });

    }

    public void checkPwd(final boolean autoPay) {
        mDlgChcek.show();
    }

    private void changePwd() {
        mDlgChange.show();
        BBRequestAccount reqChange = new BBRequestAccount(mActivity);
        String strOldPwd = mOldPwd.getText().toString();
        String strNewPwd = mNewPwd.getText().toString();
        String strNewComPwd = mComPwd.getText().toString();
        if (!strNewPwd.equals(strNewComPwd)) {
            mDlgChange.dismiss();
            BToastUtils.showShort(mActivity, "两次输入的密码不一致");
            return;
        }

        // Both passwords are sent as MD5 hashes, the same way as in setPwd; the old one has no
        // emptiness check.
        reqChange.setOldPassword(BFileUtils.MD5(strOldPwd));
        reqChange.setNewPassword(BFileUtils.MD5(strNewPwd));

        BHttpUtils.postJson(BConsts.MODIFY_PAY_PWD_ADDRESS, reqChange, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "修改成功");
                    finish();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgChange.dismiss();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The toggle's label doubles as its state: the current text decides which way to flip,
            // and any other text leaves everything unchanged.
            case R.id.tv_yzm:// 验证码验证（原密码验证）
                String text = tvYzm.getText().toString();
                if ("验证码验证".equals(text)) {
                    tvYzm.setText("密码验证");
                    llCode.setVisibility(View.VISIBLE);
                    llOldpwd.setVisibility(View.GONE);
                    // Switching to code verification makes Complete call forgotPwd; switching back
                    // restores changePwd.
                    mType = OptionType.FORGOT;
                } else if ("密码验证".equals(text)) {
                    tvYzm.setText("验证码验证");
                    llCode.setVisibility(View.GONE);
                    llOldpwd.setVisibility(View.VISIBLE);
                    mType = OptionType.CHANGE;
                }
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_complete:
                // CHECK has no branch here, so Complete does nothing in that mode.
                switch (mType) {
                    case SET:
                        setPwd();

                        break;
                    case FORGOT:
                        forgotPwd();

                        break;
                    case CHANGE:
                        changePwd();

                        break;
                }

                break;

        }
    }

    private void getCode() {
        // Disabled until the request fails or the countdown ends
        tvGetCode.setEnabled(false);
        BBRequestAccount requestAccount = new BBRequestAccount(this);
        // The phone number comes from the cached user info, so the code goes to the logged-in
        // account's number.
        requestAccount.setMobilePhone(BDataManager.getInstance().getUserInfo(this, false, null).getMobilePhone());
        requestAccount.setAreaCode("+86");
        requestAccount.setType("1");
        BHttpUtils.postJson(BConsts.SEND_VER_CODE_ADDRESS, requestAccount, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // The button stays disabled while the timer runs; the timer's onFinish
                    // re-enables it.
                    mTimer.start();
                } else {
                    tvGetCode.setEnabled(true);
                    BResultBase.handleError(mActivity, response);
                }
            }

            // Left empty so the button is not re-enabled on success; the branches above decide
            // that themselves.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Ticks once a second for 60 seconds. For example, with 42,500 ms left the label shows 42
     * seconds, because integer division drops the fraction.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished != 0) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending ticks from writing to the views after the activity is
        // destroyed.
        mTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Only a screen opened for first-time setup asks for confirmation; FORGOT falls to default
        // and closes directly.
        switch (mType) {
            case SET:
                BCustomDialog.alert(this, "确定要放弃设置支付密码？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Abandoning first-time setup also logs the user out: the saved token is
                        // cleared and the RongIM session ends.
                        BDataManager.getInstance().clearToken(mActivity);
                        finish();
                        RongIM.getInstance().logout();
                    }
                }).show();

                break;
            case CHECK:
            case CHANGE:
            default:
                finish();
                break;
        }
    }

    /**
     * SET, FORGOT and CHANGE each map to one request method through onViewClicked; CHECK only sets
     * the title.
     */
    public enum OptionType {
        CHECK, SET, CHANGE, FORGOT
    }

}
