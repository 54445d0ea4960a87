/*
 * Runs one payment-password screen in one of four modes taken from the launching Intent: check,
 * set, change, or reset after a forgotten password. A six-digit grid input reports every change.
 * At six digits, the listener either sends a check request, or stores the first entry and asks for
 * a repeat, showing the complete button only when both entries match. CHANGE mode first checks the
 * old password, keeps it in mStrOldPwd, then runs the same two-entry flow. The complete button
 * picks the set, reset or change request by mode; each request sends MD5 hashes as JSON behind a
 * loading dialog.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBRequestAccount;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.jungly.gridpasswordview.GridPasswordView;

import io.rong.imkit.RongIM;

import okhttp3.Call;

/**
 * 支付密码相关界面
 */
public class BPaymentPwdAboutActivity extends BaseActivity {

    /**
     * Intent extra keys. OPTION_TYPE carries an OptionType. CODE and PWD are read by forgotPwd as
     * the verification code and login password. PWD and DISPOSABLEGUID also name the result extras
     * returned in CHECK mode.
     */
    public static final String OPTION_TYPE = "option_type";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String CODE = "code";
    public static final String PWD = "pwd";

    public static final String DISPOSABLEGUID = "disposableGuid";

    /**
     * CHECK verifies the current password and returns to the caller. SET and FORGOT both take a
     * new password twice. CHANGE verifies the old password, then takes a new one twice.
     */
    public enum OptionType {
        CHECK,
        SET,
        CHANGE,
        FORGOT
    }
    /**
     * Read once in init; the input listener, onViewClicked and onBackPressed all branch on it.
     */
    private OptionType mType;

    private MaterialDialog mDlgChcek;
    private MaterialDialog mDlgSetting;
    private MaterialDialog mDlgChange;

    /**
     * null means the first entry has not been taken yet; setPwd and forgotPwd reset it to null
     * when the server rejects the request.
     */
    private String mStrFirstPwd = null;    //第一次输入的支付密码
    /**
     * Stays null until the server accepts the old password in CHANGE mode, and decides whether a
     * six-digit entry is checked or treated as a new password. It holds plain digits, hashed only
     * inside changePwd.
     */
    private String mStrOldPwd = null;      //旧的支付密码，确认原身份时添加

    @BindView(R.id.llyt_back)
    LinearLayout llytBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ps)
    GridPasswordView ps;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.llyt_alert)
    LinearLayout llytAlert;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pwd_about);
        // Binding must follow setContentView so the layout's views exist to be looked up.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        //初始化
        mType = (OptionType) getIntent().getSerializableExtra(OPTION_TYPE);
        // The caller must supply OPTION_TYPE, since this switch dereferences mType.
        switch (mType) {
            case CHECK:
                tvTitle.setText("支付密码");
                break;
            case SET:
            case FORGOT:
                tvTitle.setText("设置支付密码");
                tvMsg.setText("请设置" + BSystemUtils.getAppName(mActivity) + "支付密码，建议勿与银行卡取款密码相同");
                break;
            case CHANGE:
                tvTitle.setText("修改支付密码");
                tvMsg.setText("请输入旧的支付密码，以验证身份");
                break;
        }

        // The three loading dialogs are built once here and shown and dismissed around each
        // request.
        mDlgChcek = BCustomDialog.loading(BPaymentPwdAboutActivity.this, "核对中...");
        mDlgSetting = BCustomDialog.loading(BPaymentPwdAboutActivity.this, "设置中...");
        mDlgChange = BCustomDialog.loading(BPaymentPwdAboutActivity.this, "修改中...");

        //自动弹出键盘
        tvComplete.postDelayed(new Runnable() {
            @Override
            public void run() {
                ps.performClick();
            }
        }, 300);

        //监听改变事件
        ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Only a complete six-digit entry acts. Any shorter length hides the alert and the
                // complete button, so deleting one digit after a match hides complete again.
                if(psw.length() == 6){
                    switch (mType) {
                        case SET:
                        case FORGOT:
                            // Example: the first 123456 is stored, the prompt asks for a repeat,
                            // and the grid clears. A second 123456 shows complete. 654321 instead
                            // shows the alert and clears the grid, and the next entry is still
                            // compared against 123456.
                            if(mStrFirstPwd == null){
                                mStrFirstPwd = psw;
                                tvMsg.setText("请再次填写以确认");
                                clearPayPwd();
                            }else{
                                if(mStrFirstPwd.equals(psw)){
                                    tvComplete.setVisibility(View.VISIBLE);
                                }else{
                                    llytAlert.setVisibility(View.VISIBLE);
                                    clearPayPwd();
                                }
                            }
                            break;
                        // CHECK submits as soon as the sixth digit arrives; it has no
                        // complete-button step.
                        case CHECK:
                            checkPwd(false);
                            break;
                        case CHANGE:
                            // Before the old password is verified, six digits go to
                            // checkPwd(true). After that, the same two-entry comparison as SET
                            // applies.
                            if(mStrOldPwd == null){
                                checkPwd(true);
                            }else{
                                if(mStrFirstPwd == null){
                                    mStrFirstPwd = psw;
                                    tvMsg.setText("请再次填写以确认");
                                    clearPayPwd();
                                }else{
                                    if(mStrFirstPwd.equals(psw)){
                                        tvComplete.setVisibility(View.VISIBLE);
                                    }else{
                                        llytAlert.setVisibility(View.VISIBLE);
                                        clearPayPwd();
                                    }
                                }
                            }
                            break;
                    }
                }else{
                    //未输满6位时隐藏提示和完成按钮
                    llytAlert.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                }
            }

            // Left empty; all handling happens in onTextChanged.
            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    //清空已输入的密码
    private void clearPayPwd(){
        // Deferred with post, so the clear happens on a later UI-thread pass after the current
        // listener call has returned.
        tvComplete.post(new Runnable() {
            @Override
            public void run() {
                ps.clearPassword();
            }
        });
    }

    //设置新支付密码
    public void setPwd(){
        // The password is read from the grid at submit time; complete is only visible while the
        // grid holds an entry that matched mStrFirstPwd.
        mDlgSetting.show();
        BBRequestAccount pa = new BBRequestAccount(mActivity);
        // Only the MD5 hash of the entered digits is sent.
        pa.setPayPassword(BFileUtils.MD5(ps.getPassWord()));
        BHttpUtils.postJson(BConsts.SET_PAY_PWD_ADDRESS, pa, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase result) {
                // On success, the locally saved user info is marked as having a pay password
                // before opening MainActivity and closing this screen.
                if (result.isSuccessful()) {
                    //保存到本地 isSetPaypassword
                    BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    userInfo.setIsSetPayPassword(1);
                    BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                } else {
                    // On rejection, the screen returns to the first-entry state: complete hidden,
                    // first entry dropped, grid cleared, original prompt restored.
                    tvComplete.setVisibility(View.GONE);
                    mStrFirstPwd = null;
                    clearPayPwd();
                    tvMsg.setText("请设置" + BSystemUtils.getAppName(mActivity) + "支付密码，建议勿与银行卡取款密码相同");
                    BResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened at the start of setPwd.
                mDlgSetting.dismiss();
            }
        });
    }

    //忘记支付密码
    public void forgotPwd(){
        mDlgSetting.show();
        BBRequestAccount pa = new BBRequestAccount(mActivity);
        // The login password and verification code come from the launching Intent. The login
        // password is hashed and the code is sent as given.
        pa.setLoginPassword(BFileUtils.MD5(getIntent().getStringExtra(PWD)));
        pa.setVerificationCode(getIntent().getStringExtra(CODE));
        pa.setPayPassword(BFileUtils.MD5(ps.getPassWord()));
        BHttpUtils.postJson(BConsts.SET_NEW_PAY_PWD_ADDRESS, pa, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase result) {
                // Success only shows a toast and finishes; unlike setPwd, it changes no local user
                // info and opens no other screen.
                if (result.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "重置成功");
                    finish();
                } else {
                    tvComplete.setVisibility(View.GONE);
                    mStrFirstPwd = null;
                    clearPayPwd();
                    tvMsg.setText("请设置" + BSystemUtils.getAppName(mActivity) + "支付密码，建议勿与银行卡取款密码相同");
                    BResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                mDlgSetting.dismiss();
            }
        });
    }

    //验证支付密码
    public void checkPwd(final boolean isChange) {
        mDlgChcek.show();
        BBRequestAccount pa = new BBRequestAccount(this);
        pa.setPayPassword(BFileUtils.MD5(ps.getPassWord()));
        pa.setPurpose("1");
        BHttpUtils.postJson(BConsts.CHECK_PAY_PWD_ADDRESS, pa, new BHttpUtils.ResultCallback<BResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultPay result) {
                if (result.isSuccessful()) {
                    if(!isChange){
                        //取到了 disposableGuid
                        Intent intent = new Intent();
                        intent.putExtra(PWD, ps.getPassWord());
                        // CHECK hands the caller the plain password and the one-time guid from the
                        // response, with RESULT_OK.
                        intent.putExtra(DISPOSABLEGUID, result.getData().getDisposableGuid());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        // The plain old password is kept for changePwd. From now on, six-digit
                        // entries take the two-entry branch because mStrOldPwd is no longer null.
                        mStrOldPwd = ps.getPassWord();
                        //设置新密码
                        clearPayPwd();
                        tvTitle.setText("新密码");
                        tvMsg.setText("请设置新支付密码");
                        // Reopens input with the same 300 ms delayed click used in init.
                        tvComplete.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ps.performClick();
                            }
                        }, 300);
                    }
                } else {
                    // After a wrong password the grid clears and a dialog is shown. Its callback
                    // opens BForgotPayPwdActivity, and in CHANGE mode also closes this screen.
                    clearPayPwd();
                    BCustomDialog.alert(mActivity, "支付密码错误，请重试", "忘记密码", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //忘记密码，跳转到忘记密码重置支付密码界面
                            startActivity(new Intent(mActivity, BForgotPayPwdActivity.class));
                            if(isChange){
                                finish();
                            }
                        }
                    }).show();
                    BResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                mDlgChcek.dismiss();
            }
        });
    }

    //修改支付密码
    private void changePwd(){
        // Relies on mStrOldPwd, which was set by a successful checkPwd(true); both old and new
        // passwords are sent as MD5 hashes.
        mDlgChange.show();
        BBRequestAccount pa = new BBRequestAccount(mActivity);
        pa.setOldPassword(BFileUtils.MD5(mStrOldPwd));
        pa.setNewPassword(BFileUtils.MD5(ps.getPassWord()));
        BHttpUtils.postJson(BConsts.MODIFY_PAY_PWD_ADDRESS, pa, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase result) {
                if (result.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "修改成功");
                    finish();
                } else {
                    // On failure only the grid is cleared. mStrFirstPwd is kept, so the next six
                    // digits are compared against the earlier first entry.
                    clearPayPwd();
                    BResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                mDlgChange.dismiss();
            }
        });
    }

    @OnClick({R.id.llyt_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        // The complete case dispatches by mode. CHECK has no branch there because it submits
        // automatically at six digits.
        switch (view.getId()) {
            case R.id.llyt_back:
                onBackPressed();
                break;
            case R.id.tv_complete:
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

    @Override
    public void onBackPressed() {
        // In SET mode, leaving needs confirmation. Confirming clears the stored token, finishes
        // the screen and logs out of RongIM. Every other mode just finishes.
        switch (mType) {
            case SET:
                BCustomDialog.alert(this, "确定要放弃设置支付密码？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        BDataManager.getInstance().clearToken(mActivity);
                        finish();
                        RongIM.getInstance().logout();
                    }
                }).show();
                break;
            default:
                finish();
                break;
        }
    }
}
