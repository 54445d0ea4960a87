/*
 * Lets a user reset the payment password with an SMS code sent to the phone number on their
 * profile. Opening the screen sends a code at once. The resend button stays disabled during a
 * 60-second countdown. Confirm checks the code and new password locally, then sends them to the
 * server. On success it hands both to BPaymentPwdAboutActivity in FORGOT mode and closes.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBRequestAccount;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class BForgotPayPwdActivity extends BaseActivity {
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.tv_msg)
    TextView    tvMsg;
    @BindView(R.id.edt_code)
    EditText    edtCode;
    @BindView(R.id.tv_get_code)
    TextView    tvGetCode;
    @BindView(R.id.edt_pwd)
    EditText    edtPwd;
    @BindView(R.id.tv_comfirm)
    TextView    tvComfirm;
    private String               mStrPhoneNumber;
    private MaterialDialog       mDlgChecking;
    private String               mStrCode;
    private String               mStrPwd;
    /**
     * Runs for 60 s and ticks every 1 s. It is started only after the server accepts a code
     * request, and tvGetCode stays disabled until onFinish re-enables it.
     */
    private CountDownTimer mTimer = new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if(millisUntilFinished == 0){
                return;
            }
            // Integer division drops the fraction, so 42500 ms left shows as 42 before the suffix
            // text.
            tvGetCode.setText(millisUntilFinished/1000+"s后重新发送");

        }

        @Override
        public void onFinish() {
            // Re-enabling here is the only way the button comes back after a code was sent
            // successfully.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("发送验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        // Views must be bound before init, because init clicks tvGetCode and the timer writes to
        // it.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // One loading dialog is made per activity and reused by every confirm attempt.
        mDlgChecking = BCustomDialog.loading(this,"和对中...");
        mStrPhoneNumber = BDataManager.getInstance().getUserInfo(this,false,null).getMobilePhone();
        // callOnClick runs the bound click listener, so the code request goes out on opening. This
        // works only because mStrPhoneNumber has just been set.
        tvGetCode.callOnClick();
    }

    @OnClick({R.id.llyt_back, R.id.tv_comfirm,R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_comfirm:
                // inputCheck also stores the trimmed code and password in mStrCode and mStrPwd,
                // and checkPwdAndCode reads those fields.
                if(inputCheck()){
                    checkPwdAndCode();
                }
                break;
            case R.id.tv_get_code:
                //发送验证码
                tvGetCode.setEnabled(false);
                // The button was disabled just before this call. It comes back when the request
                // fails, when the server rejects it, or when the countdown ends, so repeated taps
                // cannot stack requests.
                getCode();
                break;
        }
    }

    private void checkPwdAndCode() {
        mDlgChecking.show();
        BBRequestAccount requestAccount = new BBRequestAccount(mActivity);
        // The server receives an MD5 hash of the new password, while the next screen gets the
        // plain trimmed text as the "pwd" extra.
        requestAccount.setLoginPassword(BFileUtils.MD5(mStrPwd));
        requestAccount.setVerificationCode(mStrCode);
        BHttpUtils.postJson(BConsts.SET_NEW_PAY_PWD_BEFORE_ADDRESS, requestAccount, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity,"请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                // On success the user moves to the next step and this screen closes. Otherwise
                // handleError reacts to the server's error, and the screen stays open for another
                // try.
                if(response.isSuccessful()){
                    Intent intent = new Intent(mActivity,BPaymentPwdAboutActivity.class);
                    intent.putExtra("option_type", BPaymentPwdAboutActivity.OptionType.FORGOT);
                    intent.putExtra("code",mStrCode);
                    intent.putExtra("pwd",mStrPwd);
                    startActivity(intent);
                    finish();
                }else {
                    BResultBase.handleError(mActivity,response);
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog shown at the start of checkPwdAndCode.
                mDlgChecking.dismiss();
            }
        });

    }

    /**
     * Both values are trimmed before the length checks, so "12345 " becomes "12345" (5 chars) and
     * is rejected. The code is checked first, so only one toast shows per attempt.
     */
    private boolean inputCheck() {
        mStrCode = edtCode.getText().toString().trim();
        mStrPwd = edtPwd.getText().toString().trim();
        if(mStrCode.length() < 6){
            BToastUtils.showShort(mActivity,"验证码格式不正确");
            return false;
        }
        if(mStrPwd.length() < 6){
            BToastUtils.showShort(mActivity,"密码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Requests an SMS code for the profile phone number. The countdown starts only when the server
     * accepts the request.
     */
    private void getCode() {
        BBRequestAccount requestAccount = new BBRequestAccount(this);
        requestAccount.setMobilePhone(mStrPhoneNumber);
        requestAccount.setType("1");
        BHttpUtils.postJson(BConsts.SEND_VER_CODE_ADDRESS, requestAccount, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity,"请求失败");
                // A failed request gives the button back at once, because no countdown was
                // started.
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if(response.isSuccessful()){
                    mTimer.start();
                }else {
                    tvGetCode.setEnabled(true);
                    BResultBase.handleError(mActivity,response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish from writing to tvGetCode after the activity
        // is gone.
        mTimer.cancel();
    }
}
