/*
 * Changes the login password in one of two modes held in type: 0 checks the old password, and 1
 * checks an SMS code sent to the account's phone. onCreate loads the user info asynchronously to
 * learn that phone number. The complete button runs inputCheck, which trims the inputs into
 * fields, and then changePwd sends MD5 hashes of both passwords plus the code to one of two
 * endpoints chosen by type. The request-code button disables itself, and once the server accepts
 * the request a one-minute countdown starts.
 */
package com.cy.ychat.android.activity.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.imnjh.imagepicker.util.LogUtils;

import okhttp3.Call;

public class BChangeLoginPwdActivity extends BaseActivity {

    TextView tvCancel, reqCode, tvComplete, phone, tvType;

    EditText edtOldPwd, edtNewPwd, etCode, edtNewPwdAgain;

    LinearLayout llOldPass, llCode;

    private String mStrOldPwd;
    private String mStrNewPwd;
    private String mStrCode;
    private String disposableGuid;
    /**
     * Starts at 0 (old-password mode) and is flipped between 0 and 1 by the tv_type toggle.
     */
    private Integer type = 0;
    private MaterialDialog mDlgSubmit;

    /**
     * 计时器
     */
    private CountDownTimer mTimer = new CountDownTimer(1 * 60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished != 0) {
                reqCode.setText((millisUntilFinished / 1000) + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            // The request-code button becomes usable again only when the countdown ends.
            reqCode.setEnabled(true);
            reqCode.setText("重新获取");
        }
    };

    /**
     * Stays null until the user-info callback fills it, and getCode sends whatever value it holds
     * at that moment.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pwd);
        ButterKnife.bind(this);

        init();
        BDataManager.getInstance().getUserInfo(this, false, new BDataManager.OnGetInfoCallBack<BUserInfo>() {
            @Override
            public void onResponse(BUserInfo obj) {
                phoneNumber = obj.getMobilePhone();
                phone.setText("当前登录手机号：" + obj.getMobilePhone());
            }

            @Override
            public void onError(Exception e) {

            }
        });
        LogUtils.d("MI==", BDataManager.getInstance().readCircleId(mActivity));
    }

    /**
     * 初始化
     */
    private void init() {
        mDlgSubmit = BCustomDialog.loading(this, "提交中...");
    }

    /**
     * 验证输入合法性
     */
    private boolean inputCheck() {
        // All inputs are read on every check, whatever the mode, so the fields changePwd sends
        // always hold the latest trimmed text.
        mStrOldPwd = edtOldPwd.getText().toString().trim();
        mStrNewPwd = edtNewPwd.getText().toString().trim();
        mStrCode = etCode.getText().toString().trim();
        final String confirmPwd = edtNewPwdAgain.getText().toString().trim();
        // Only the credential for the current mode is checked. For example, in mode 0 an old
        // password of "12345" (5 characters) is rejected, and the code field is ignored.
        if (type == 0) {
            if (mStrOldPwd.length() < 6) {
                BToastUtils.showShort(mActivity, "旧密码格式不正确");
                return false;
            }
        } else {
            if (mStrCode.length() < 6) {
                BToastUtils.showShort(mActivity, "验证码格式不正确");
                return false;
            }
        }
        // The new password needs at least 6 characters after trimming.
        if (mStrNewPwd.length() < 6) {
            BToastUtils.showShort(mActivity, "新密码格式不正确");
            return false;
        }
        // The confirmation is compared after both values are trimmed, so surrounding spaces do not
        // count as a mismatch.
        if (!mStrNewPwd.equals(confirmPwd)) {
            BToastUtils.showShort(mActivity, "两次密码输入不一致");
            return false;
        }
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // The toggle shows the container for the new mode and hides the other one, and the
                // label shows the mode that a further tap would switch to.
                if (type == 0) {
                    type = 1;
                    llOldPass.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    tvType.setText("密码验证");
                } else {
                    type = 0;
                    llOldPass.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                    tvType.setText("验证码验证");
                }
                break;
            case R.id.reqCode:
                getCode();
                break;
            // Back and cancel fall through to the same finish call.
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                if (inputCheck()) {
                    changePwd();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void changePwd() {
        mDlgSubmit.show();
        BBRequestAccount submitReq = new BBRequestAccount(mActivity);
        // Both hashes and the code are set whatever the mode. In code mode the old-password hash
        // is built from whatever the hidden field holds.
        submitReq.setCircleId(BDataManager.getInstance().readCircleId(mActivity));
        submitReq.setOldPassword(BFileUtils.MD5(mStrOldPwd));
        submitReq.setVerificationCode(mStrCode);
        submitReq.setNewPassword(BFileUtils.MD5(mStrNewPwd));
        // type picks the endpoint. The request body is the same for both modes.
        if (type == 0) {
            BHttpUtils.postJson(BConsts.MODIFY_LOING_PWD_ADDRESS, submitReq, new BHttpUtils.ResultCallback<BResultBase>() {
                @Override
                public void onError(Call call, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                }

                @Override
                public void onResponse(Call call, BResultBase resultBase) {
                    if (resultBase.isSuccessful()) {
                        BToastUtils.showShort(mActivity, "修改密码成功");
                        // The screen closes only on success. On a server error it stays open so
                        // the user can correct the input and submit again.
                        finish();
                    } else {
                        BResultBase.handleError(mActivity, resultBase);
                    }
                }

                @Override
                public void onFinish() {
                    mDlgSubmit.dismiss();
                }
            });
        } else {
            BHttpUtils.postJson(BConsts.MODIFY_LOGIN_NEW_PWD_ADDRESS, submitReq, new BHttpUtils.ResultCallback<BResultBase>() {
                @Override
                public void onError(Call call, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                }

                @Override
                public void onResponse(Call call, BResultBase resultBase) {
                    if (resultBase.isSuccessful()) {
                        BToastUtils.showShort(mActivity, "修改密码成功");
                        finish();
                    } else {
                        BResultBase.handleError(mActivity, resultBase);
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
     * 获取验证码
     */
    private void getCode() {
        // The button is disabled before sending so that a second tap cannot send another request.
        // It is re-enabled on error, on rejection, or when the timer finishes.
        reqCode.setEnabled(false);
        BBRequestAccount getSMSReq = new BBRequestAccount(this);
        getSMSReq.setMobilePhone(phoneNumber);
        // The area code is fixed, so phoneNumber is always sent with this prefix.
        getSMSReq.setAreaCode("+86");
        getSMSReq.setCircleId(BDataManager.getInstance().readCircleId(mActivity));
        getSMSReq.setType("1");
        BHttpUtils.postJson(BConsts.SEND_VER_CODE_ADDRESS, getSMSReq, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                reqCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, BResultBase resultBase) {
                if (resultBase.isSuccessful()) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable at once.
                    mTimer.start();
                } else {
                    reqCode.setEnabled(true);
                    BResultBase.handleError(mActivity, resultBase);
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
        // Cancelling stops further ticks from writing to reqCode after the activity is destroyed.
        mTimer.cancel();
    }
}
