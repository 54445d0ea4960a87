/*
 * Screen for resetting a password with a phone number, a code and the new password entered twice.
 * onCreate inflates the layout, binds views with ButterKnife and registers with the default
 * EventBus, and onDestroy unregisters. Clicks routed by the generated binder land in
 * onViewClicked, which closes the screen, clears the phone, runs sendCode, or validates all four
 * inputs in order and builds a request map. MyCountDownTimer turns the code button into a seconds
 * countdown and restores it when done.
 */
package com.cy.ychat.android.useless;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.useless.util.RegexUtils;
import com.cy.ychat.android.useless.util.ToastUtils;
import com.cy.ychat.android.useless.util.VerificationUtil;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class UpdatePwdActivity extends BaseActivity {

    /**
     * Assigned by the generated binder during ButterKnife.bind and nulled by its unbinder;
     * package-private so that binder can write them directly.
     */
    ImageView back;
    EditText mPhone;
    EditText mCode;
    TextView clickCode;
    EditText mPassword;
    EditText mPassword1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // Must follow setContentView, since the binder looks views up in the inflated layout and a
        // required view that is not there fails the lookup.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the register in onCreate so the bus keeps no reference to a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Package-private so the binder's listeners can call it; dispatches on view id, and ids with
     * no case are ignored.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.click_fcode:
                // Trimmed so surrounding spaces do not fail the empty or format check.
                sendCode(mPhone.getText().toString().trim());
                break;
            case R.id.ivf_clear:
                mPhone.setText("");
                break;
            case R.id.bt_forget_submit:
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // appears; an empty code with a valid phone shows the code prompt and never
                // reaches the password checks.
                String phone = mPhone.getText().toString().trim();
                String code = mCode.getText().toString().trim();
                String password = mPassword.getText().toString().trim();
                String rePassword = mPassword1.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(UpdatePwdActivity.this, "请输入手机号码");
                    return;
                } else if (!RegexUtils.isMobilePhoneNumber(phone)) {
                    ToastUtils.showShort(UpdatePwdActivity.this, "手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(UpdatePwdActivity.this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(UpdatePwdActivity.this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(rePassword)) {
                    ToastUtils.showShort(UpdatePwdActivity.this, "请再次输入密码");
                    return;
                }
                // Exact comparison after trimming, so "abc" and "abc " match but "abc" and "ABC"
                // do not.
                if (!rePassword.equals(password)) {
                    ToastUtils.showShort(UpdatePwdActivity.this, "两次输入的密码不一致");
                    return;
                }
                // The trimmed phone goes in as account and the code as captcha, and both password
                // entries are included.
                Map<String,Object> params=new HashMap<>();
                params.put("account",phone);
                params.put("captcha",code);
                params.put("password",password);
                params.put("rePassword",rePassword);
                break;
        }
    }

    /**
     * Uses VerificationUtil.isMobile, a different validator from the RegexUtils check on submit.
     */
    private void sendCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(UpdatePwdActivity.this, "请输入您的手机号");
            return;
        } else if (!VerificationUtil.isMobile(phone)) {
            ToastUtils.showShort(UpdatePwdActivity.this, "手机号格式不正确");
            return;
        }
        Map<String,Object> params=new HashMap<>();
        params.put("type", 1);
        params.put("phone", phone);
    }

    /**
     * onTick disables the code button so no new request can start mid-countdown.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            clickCode.setClickable(false);
            // Integer division floors, so 59,400 ms left shows 59 seconds.
            clickCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Only the final callback makes the button clickable again.
            clickCode.setText("重新获取");
            clickCode.setClickable(true);
        }
    }

}
