/*
 * Shows the verification-code login screen. onCreate reads the phone number, area code and circle
 * code from the intent, starts a 60-second countdown that keeps the resend button disabled, and
 * builds a loading dialog. Login posts the six-character code and, on success, stores the user
 * info, token and circle id. It then opens the IM connection with the returned IM token, and after
 * a user id lookup MainActivity starts and this screen finishes. Resend asks for a new code and
 * restarts the countdown only when the server accepts. Lookup subscriptions go into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.cy.ychat.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BBRequestAccount;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultShanLiLanUserId;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.VerificationCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;

/**
 * 验证码认证页面
 */
public class CodeAuthAcitivty extends BaseActivity {


    /**
     * Assigned by the generated binder during ButterKnife.bind in onCreate; they are null before
     * that call.
     */
    @BindView(R.id.resetBtn)
    TextView resetBtn;
    @BindView(R.id.count2)
    TextView count2;
    @BindView(R.id.phone2)
    TextView phone2;
    @BindView(R.id.verificationCodeView2)
    VerificationCodeView verificationCodeView;

    /**
     * Created in onCreate and shown when login starts. It is dismissed on each failure path, or
     * once the IM connection succeeds.
     */
    private MaterialDialog mDlgLogining;

    /**
     * Holds the lookup subscriptions from rcLogin, so onDestroy can dispose them and drop their
     * callbacks once the screen is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Counts down 60000 ms in 1000 ms steps. A tick with 42300 ms left shows "42s", because
     * integer division drops the remainder. Its callbacks write to count2 and resetBtn, so it must
     * not start before the views are bound.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished != 0) {
                count2.setText(millisUntilFinished / 1000 + "s");
                resetBtn.setText("后重新获取" );
            }
        }

        @Override
        public void onFinish() {
            // Resending is enabled again only after the whole countdown, which undoes the
            // disabling in onCreate and onViewClicked.
            resetBtn.setEnabled(true);
            resetBtn.setText("重新获取");
        }
    };

    /**
     * Filled from intent extras in onCreate. getStringExtra returns null when an extra is absent,
     * so these may hold null afterwards.
     */
    String mStrPhoneNumber = "";
    String mStrCodeNumber = "";
    /**
     * The circle code from the intent. It is sent as the circle id at login and saved after a
     * successful login.
     */
    String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_auth);
        // Binding must come before any use of the bound views, including phone2 below and the
        // timer's first tick.
        ButterKnife.bind(this);
        mStrPhoneNumber = getIntent().getStringExtra("PHONE");
        mStrCodeNumber = getIntent().getStringExtra("AREC");
        code = getIntent().getStringExtra("CODE");
        phone2.setText("手机验证码：" + mStrPhoneNumber);
        mTimer.start();
        // Disabled until the timer's onFinish, so no new code can be requested during the first 60
        // seconds.
        resetBtn.setEnabled(false);
        mDlgLogining = BCustomDialog.loading(this, "登录中...");
    }

    /**
     * The generated binder also wires these clicks with debouncing listeners, which drop rapid
     * repeat taps.
     */
    @OnClick({R.id.llyt_back2, R.id.loginBtn1, R.id.resetBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back2:
                finish();
                break;
            case R.id.loginBtn1:
                // Login is tried only when exactly six characters have been entered; any other
                // length is ignored without a message.
                if (verificationCodeView.getText().length() == 6){
                    loginByCode();
                }
                break;
            case R.id.resetBtn:
                getCode();
                // Disabled at once so another tap can't send a second request while this one is
                // pending; getCode's error paths enable it again.
                resetBtn.setEnabled(false);
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        BBRequestAccount requestBean = new BBRequestAccount(this);
        requestBean.setMobilePhone(mStrPhoneNumber);
        requestBean.setAreaCode(mStrCodeNumber);
        // Type "1" goes to the send-code endpoint, along with the same phone number and area code
        // that login uses.
        requestBean.setType("1");
        BHttpUtils.postJson(BConsts.SEND_VER_CODE_ADDRESS, requestBean, new BHttpUtils.ResultCallback<BResultBase>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                resetBtn.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // The button stays disabled here; onFinish enables it again after the new
                    // 60-second countdown.
                    mTimer.start();
                } else {
                    resetBtn.setEnabled(true);
                    BResultBase.handleError(mActivity, response);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the views of a destroyed
        // activity.
        mTimer.cancel();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }


    /**
     * 验证码登录
     */
    private void loginByCode() {

        // Shown before the request. Each error path below dismisses it; on success it stays up
        // until the IM connection callback.
        mDlgLogining.show();

        String mStrAuthCodeNumber = verificationCodeView.getText();

        BBRequestAccount requestBean = new BBRequestAccount(mActivity);
        requestBean.setMobilePhone(mStrPhoneNumber);
        requestBean.setVerificationCode(mStrAuthCodeNumber);
        requestBean.setAreaCode(mStrCodeNumber);
        // The device UUID is read through BDataManager and sent together with the code and the
        // circle id.
        requestBean.setDeviceUUID(BDataManager.getInstance().readDeviceUUID(mActivity));
        requestBean.setCircleId(code);
        BHttpUtils.postJson(BConsts.LOGIN_CODE_ADDRESS, requestBean, new BHttpUtils.ResultCallback<BResultUserInfo>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                mDlgLogining.dismiss();
            }

            @Override
            public void onResponse(Call call, BResultUserInfo response) {

                if(response.isSuccessful()) {

                    BUserInfo bUserInfo = response.getData();
                    // These are saved before the IM connect, so the user info, token and circle id
                    // stay stored even if the IM connection then fails.
                    BDataManager.getInstance().saveUserInfo(mActivity, bUserInfo);
                    BDataManager.getInstance().saveToken(mActivity, bUserInfo.getToken());
                    BDataManager.getInstance().saveCircleId(mActivity,code);
                    rcLogin(bUserInfo);
                }else {
                    mDlgLogining.dismiss();
                    BResultBase.handleError(mActivity, response);
                }

            }
        });
    }


    /**
     * 融云登录
     */
    private void rcLogin(BUserInfo info) {

        // Connects with the IM token from the login response; the result arrives in onSuccess or
        // onError below.
        RongIM.connect(info.getImToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                mDlgLogining.dismiss();
                if (TextUtils.isEmpty("type")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    //0是还没设置支付密码  1是已经设置
                    if (info.getIsSetPayPassword()==0) {
                        // The request runs on the io scheduler and its result is handled on the
                        // main thread. MainActivity starts once the lookup answers; the user id
                        // is saved only if the result is handled and holds data, and an error is
                        // shown as a toast.
                        Disposable disposable = BServiceManager.getGoodsService().getUserIdForShanLiLang(info.getUserId(), mStrPhoneNumber,"2","000000")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resp -> {
                                    resp.handleResult(()->{
                                        BResultShanLiLanUserId data = resp.getData();
                                        if (data!=null){
                                            String userId = resp.getData().getUserId();
                                            BDataManager.getInstance().saveShanLiLangUserId(mActivity,userId);
                                        }
                                    });
                                    // Finishing removes the code screen, so pressing Back in
                                    // MainActivity does not return here.
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    CodeAuthAcitivty.this.finish();
                                },throwable -> {
                                    BToastUtils.showShort(mActivity, "请求失败");
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    CodeAuthAcitivty.this.finish();
                                });
                        // Registered so that onDestroy can dispose it if the screen is destroyed
                        // before the lookup answers.
                        disposables.add(disposable);
                    }else {

                        // Makes the same lookup call as the other branch, passing the user id, the
                        // phone number and the fixed arguments "2" and "000000".
                        Disposable disposable = BServiceManager.getGoodsService().getUserIdForShanLiLang(info.getUserId(), mStrPhoneNumber,"2","000000")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resp -> {
                                    resp.handleResult(()->{
                                        BResultShanLiLanUserId data = resp.getData();
                                        if (data!=null){
                                            String userId = resp.getData().getUserId();
                                            BDataManager.getInstance().saveShanLiLangUserId(mActivity,userId);
                                        }
                                    });
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    CodeAuthAcitivty.this.finish();
                                },throwable -> {
                                    BToastUtils.showShort(mActivity, "请求失败");
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    CodeAuthAcitivty.this.finish();
                                });
                        disposables.add(disposable);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // An incorrect token gets its own message; any other error code is shown by its
                // enum name.
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    mDlgLogining.dismiss();
                    // The toast is posted with runOnUiThread, which runs it at once if the
                    // callback is already on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BToastUtils.showShort(mActivity, "Token错误");
                        }
                    });
                } else {
                    mDlgLogining.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BToastUtils.showShort(mActivity, connectionErrorCode.toString());
                        }
                    });
                }
            }

            // Nothing is done when the local database opens; the flow continues only from
            // onSuccess or onError.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }


}
