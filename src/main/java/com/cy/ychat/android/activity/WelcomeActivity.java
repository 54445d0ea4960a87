/*
 * Login screen that offers password login and SMS verification-code login, with `tv_login1`
 * switching between them. Butter Knife binds the views and routes clicks to `onViewClicked`, which
 * validates the input and calls `login` or `loginByCode`. Both send a `BBRequestAccount` built
 * from the phone number, area code, device UUID and the circle id taken from the "CODE" extra. On
 * success the user info, token, circle id and circle master id are saved, and `rcLogin` connects
 * RongIM before opening MainActivity. A code login with the remember flag set first goes through
 * BSetLoginPwdActivity, whose result comes back through `onActivityResult` into the same
 * save-and-connect steps.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.BRegisterActivity;
import com.cy.ychat.android.activity.account.BSetLoginPwdActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BBRequestAccount;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultShanLiLanUserId;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {

    /**
     * These view fields are filled by the generated view binder during `ButterKnife.bind` in
     * `onCreate`, and are null before that call.
     */
    @BindView(R.id.tv_login1)
    TextView tvLogin;
    @BindView(R.id.remembe1)
    TextView remembe1;
    @BindView(R.id.tv_register1)
    Button tvRegister;
    @BindView(R.id.top_bar)
    FrameLayout topBar;
    @BindView(R.id.phone1)
    EditText phone;
    @BindView(R.id.authCode)
    EditText authCode;
    @BindView(R.id.password1)
    EditText password;
    @BindView(R.id.remember)
    ImageView rememberIcon;
    @BindView(R.id.ch_agreement1)
    AppCompatCheckBox chAgreement;
    @BindView(R.id.tv_agreement1)
    TextView tvAgreement;
    @BindView(R.id.pwdTitle)
    TextView pwdTitle;
    @BindView(R.id.tv_yonghu1)
    TextView tvYonghu;
    @BindView(R.id.tv_agree11)
    TextView tvAgree;
    @BindView(R.id.code2)
    TextView code2;
    @BindView(R.id.passwordMode)
    LinearLayout passwordMode;
    @BindView(R.id.codeBody)
    LinearLayout codeBody;
    @BindView(R.id.loginBtn1)
    Button loginBtn;
    @BindView(R.id.qeuryCode)
    TextView qeuryCode;
    @BindView(R.id.code1)
    EditText code1;

    /**
     * Read from the "NeedCloseAll" extra, defaulting to true. It decides whether the back key
     * closes every activity or only this one.
     */
    boolean needCloseAll = true;
    /**
     * Circle id from the "CODE" extra; it is null if that extra is absent. It is shown in `code2`,
     * sent with every request, passed to registration and saved after login.
     */
    String codeAuth = "";
    /**
     * True selects password login and false selects code login. It is flipped only by the
     * `tv_login1` branch of `onViewClicked`.
     */
    boolean isPassword = true;//密码登录
    /**
     * Toggled by the remember icon. When true, a successful code login opens BSetLoginPwdActivity
     * instead of logging straight in.
     */
    boolean remember = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before `ButterKnife.bind`, because the binder looks views up
        // in it.
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        codeAuth = getIntent().getStringExtra("CODE");
        needCloseAll = getIntent().getBooleanExtra("NeedCloseAll", true);
        init();
        // Toasts and network callbacks below use `mActivity` as their context, so it has to be set
        // before any click can trigger them.
        mActivity = this;
        code2.setText(codeAuth);
        // A single loading dialog is created here and shared by `login`, `loginByCode` and
        // `rcLogin`, which show and dismiss it.
        mDlgLogining = BCustomDialog.loading(this, "登录中...");
    }

    /**
     * Sets the agreement labels. `Html.fromHtml` turns the `<u>` tags into underlined text, so the
     * two policy names look like links.
     */
    private void init() {
        final boolean isKicked = getIntent().getBooleanExtra("isKicked", false);
        tvAgree.setText("我已阅读并同意" + BSystemUtils.getAppName(this));
        tvAgreement.setText(Html.fromHtml("<u>《隐私政策》</u>"));
        tvYonghu.setText(Html.fromHtml("<u>《用户协议》</u>"));
    }

    @OnClick({R.id.llyt_back, R.id.loginBtn1, R.id.qeuryCode, R.id.tv_register1, R.id.tv_yonghu1, R.id.tv_agreement1
        , R.id.remember, R.id.tv_login1})
    public void onViewClicked(View view) {
        // All eight clickable views share this handler, and each case is chosen by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.loginBtn1:
                // Code mode validates in this order: trimmed phone of at least 8 characters, code
                // of exactly 6 characters (not trimmed), then the agreement checkbox. For example,
                // "1234567" has 7 characters and is rejected with a toast before anything is sent.
                if (!isPassword) {
                    mStrPhoneNumber = phone.getText().toString().trim();
                    if (mStrPhoneNumber.length() < 8) {
                        BToastUtils.showShort(mActivity, "手机号格式不正确");
                        return;
                    }
                    if (authCode.getText().toString().length() != 6) {
                        BToastUtils.showShort(mActivity, "验证码不正确");
                        return;
                    }
                    if (!chAgreement.isChecked()) {
                        BToastUtils.showShort(mActivity, "请先同意协议");
                        return;
                    }
                    loginByCode();
                } else {
                    // Password mode leaves validation to `inputCheck`, which also stores `mStrPwd`
                    // for `login` to hash.
                    if (inputCheck()) {
                        login();
                    }
                }
                break;
            case R.id.qeuryCode:
                // The button is disabled right after the request starts so it cannot be tapped
                // again. `getCode` re-enables it if the request fails, and `mTimer` re-enables it
                // after a successful send.
                getCode();
                qeuryCode.setEnabled(false);
                break;
            case R.id.tv_yonghu1:
                // Each agreement link opens WebViewActivity, passing the page to load in the "url"
                // extra and its heading in the "title" extra.
                Intent userAgreementIntent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                userAgreementIntent.putExtra("url", "http://agreement.example/privacy.html");
                userAgreementIntent.putExtra("title", "用户协议");
                startActivity(userAgreementIntent);
                break;
            case R.id.tv_agreement1:
                Intent protocolIntent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                protocolIntent.putExtra("url", "http://agreement.example/yinsixieyi.html");
                protocolIntent.putExtra("title", "隐私政策");
                startActivity(protocolIntent);
                break;
            case R.id.tv_register1:
                // The circle id is forwarded to registration under the same "CODE" key this screen
                // reads.
                Intent infoIntent = new Intent(WelcomeActivity.this, BRegisterActivity.class);
                infoIntent.putExtra("CODE", codeAuth);
                startActivity(infoIntent);
                break;
            case R.id.remember:
                // The flag is flipped first, and the icon is then chosen from its new value.
                remember = !remember;
                rememberIcon.setImageResource(remember ? R.mipmap.ic_remember_close : R.mipmap.ic_remember_open);
                break;
            case R.id.tv_login1:
                // The label shows the mode that a tap switches to, so its current text decides the
                // direction. If it reads "密码登录" (password login), the screen enters password mode
                // and the label changes to offer code login.
                if (tvLogin.getText().toString().equals("密码登录")) {
                    isPassword = true;
                    tvLogin.setText("验证码登录");
                    passwordMode.setVisibility(View.VISIBLE);
                    pwdTitle.setVisibility(View.VISIBLE);
                    codeBody.setVisibility(View.GONE);
                    // The remember controls affect only the code-login path, so they are hidden
                    // when password mode is entered.
                    remembe1.setVisibility(View.GONE);
                    rememberIcon.setVisibility(View.GONE);
                } else {
                    isPassword = false;
                    tvLogin.setText("密码登录");
                    passwordMode.setVisibility(View.GONE);
                    pwdTitle.setVisibility(View.GONE);
                    codeBody.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When NeedCloseAll is true, back asks YChatAppContext to pop all activities instead of
        // returning to the previous screen.
        if (needCloseAll) {
            YChatAppContext.getInstance().popAllActivity();
        } else {
            super.onBackPressed();
        }
    }

    private MaterialDialog mDlgLogining;

    /**
     * Set by `inputCheck`, by the code-login branch of `onViewClicked`, or by `getCode`. It is
     * read later by `login`, `loginByCode` and the lookup in `rcLogin`.
     */
    String mStrPhoneNumber = "";

    /**
     * The trimmed plain password. Only its MD5 hash is placed in the request.
     */
    String mStrPwd = "";

    /**
     * Collects the Rx subscriptions created in `rcLogin` so `onDestroy` can dispose them and their
     * callbacks stop after the screen is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false. For
     * example, the password "12345" trims to 5 characters, which is under 6, so the call returns
     * false.
     */
    private boolean inputCheck() {
        mStrPhoneNumber = phone.getText().toString().trim();
        mStrPwd = password.getText().toString().trim();
        if (mStrPhoneNumber.length() < 8) {
            BToastUtils.showShort(mActivity, "手机号格式不正确");
            return false;
        }
        if (mStrPwd.length() < 6) {
            BToastUtils.showShort(mActivity, "密码格式不正确");
            return false;
        }
        if (!chAgreement.isChecked()) {
            BToastUtils.showShort(mActivity, "请先阅读协议");
            return false;
        }
        return true;
    }

    /**
     * The dialog is shown before the request is built. Each failing path dismisses it, while a
     * successful response leaves it up until `rcLogin`'s connect callback.
     */
    private void login() {
        mDlgLogining.show();
        BBRequestAccount bRequestAccount = new BBRequestAccount(mActivity);
        bRequestAccount.setMobilePhone(mStrPhoneNumber);
        bRequestAccount.setAreaCode(code1.getText().toString().trim());
        bRequestAccount.setPassword(BFileUtils.MD5(mStrPwd));
        bRequestAccount.setDeviceUUID(BDataManager.getInstance().readDeviceUUID(mActivity));
        bRequestAccount.setCircleId(codeAuth);

        // The dialog is dismissed before returning so that a rejected attempt does not leave it on
        // screen.
        if (!chAgreement.isChecked()) {
            BToastUtils.showShort(mActivity, "请先阅读并同意用户协议和隐私协议");
            mDlgLogining.dismiss();
            return;
        }
        BHttpUtils.postJson(BConsts.LOGIN_PWD_ADDRESS, bRequestAccount, new BHttpUtils.ResultCallback<BResultUserInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                mDlgLogining.dismiss();
            }

            @Override
            public void onResponse(Call call, BResultUserInfo response) {
                // On success, the user, token, circle id and master id are stored before the IM
                // connection starts, so they are in place by the time MainActivity opens.
                if (response.isSuccessful()) {
                    BUserInfo userInfo = response.getData();
                    BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                    BDataManager.getInstance().saveToken(mActivity, userInfo.getToken());
                    BDataManager.getInstance().saveCircleId(mActivity, codeAuth);
                    // `csId` is converted to a string because `saveCircleMasterId` is called with
                    // a `String`.
                    BDataManager.getInstance().saveCircleMasterId(mActivity, String.valueOf(userInfo.getCsId()));
                    rcLogin(userInfo);
                } else {
                    mDlgLogining.dismiss();
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Connects RongIM with the IM token from the login response. The loading dialog is dismissed
     * in both the success callback and the error callback.
     */
    private void rcLogin(final BUserInfo userInfo) {
        RongIM.connect(userInfo.getImToken(), new RongIMClient.ConnectCallback() {

            /**
             * 连接融云成功
             * @param userid 当前用户 ID
             */
            @Override
            public void onSuccess(String userid) {

                mDlgLogining.dismiss();
                if (TextUtils.isEmpty("1")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (userInfo.getIsSetPayPassword() == 0) {
                        // Runs the user-id lookup on an IO thread and delivers the result on the
                        // main thread. A returned id is saved, and MainActivity then opens whether
                        // the lookup succeeded or not.
                        Disposable subscribe = BServiceManager.getGoodsService()
                                .getUserIdForShanLiLang(userInfo.getUserId(), mStrPhoneNumber, "2", "000000")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        bResp -> {
                                            // The returned id is saved only if `handleResult`
                                            // invokes this block and the data is not null. The
                                            // navigation after it does not depend on either.
                                            bResp.handleResult(() -> {
                                                BResultShanLiLanUserId data = bResp.getData();
                                                if (data != null) {
                                                    String userId = data.getUserId();
                                                    BDataManager.getInstance().saveShanLiLangUserId(mActivity, userId);
                                                }
                                            });
                                            startActivity(new Intent(mActivity, MainActivity.class));
                                            finish();
                                        },
                                        e -> {
                                            // A failed lookup still leads to MainActivity, after a
                                            // toast, so login is never held up by this request.
                                            BToastUtils.showShort(mActivity, "请求失败");
                                            startActivity(new Intent(mActivity, MainActivity.class));
                                            finish();
                                        }
                                );
                        // Registered in `disposables` so `onDestroy` can cancel the lookup while
                        // it is still in flight.
                        disposables.add(subscribe);
                    } else {
                        Disposable subscribe = BServiceManager.getGoodsService()
                                .getUserIdForShanLiLang(userInfo.getUserId(), mStrPhoneNumber, "2", "000000")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        bResp -> {
                                            bResp.handleResult(() -> {
                                                BResultShanLiLanUserId data = bResp.getData();
                                                if (data != null) {
                                                    String userId = data.getUserId();
                                                    BDataManager.getInstance().saveShanLiLangUserId(mActivity, userId);
                                                }
                                            });
                                            startActivity(new Intent(mActivity, MainActivity.class));
                                            finish();
                                        },
                                        e -> {
                                            BToastUtils.showShort(mActivity, "请求失败");
                                            startActivity(new Intent(mActivity, MainActivity.class));
                                            finish();
                                        }
                                );
                        disposables.add(subscribe);
                    }
                }
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(final RongIMClient.ConnectionErrorCode errorCode) {
                // A token error shows a fixed "Token错误" message. Any other error code shows that
                // code's name.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    mDlgLogining.dismiss();
                    // The toast is posted through `runOnUiThread`, so it is displayed on the main
                    // thread whichever thread runs this callback.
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
                            BToastUtils.showShort(mActivity, errorCode.toString());
                        }
                    });
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    private void getCode() {
        // Builds the request that sends the code from the current phone number, area code and
        // circle id, with type "1".
        BBRequestAccount bRequestAccount = new BBRequestAccount(this);

        mStrPhoneNumber = phone.getText().toString().trim();
        bRequestAccount.setMobilePhone(mStrPhoneNumber);

        bRequestAccount.setAreaCode(code1.getText().toString().trim());

        bRequestAccount.setCircleId(codeAuth);
        bRequestAccount.setType("1");
        BHttpUtils.postJson(BConsts.SEND_VER_CODE_ADDRESS, bRequestAccount, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                qeuryCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // The countdown starts only after the server confirms the send. On a failure
                    // response, the button is re-enabled so the user can retry.
                    mTimer.start();
                } else {
                    qeuryCode.setEnabled(true);
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Counts 60000 ms down in 1000 ms ticks, showing the remaining whole seconds on the button.
     * Integer division truncates, so 45999 ms left displays as "45s重新获取".
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The zero branch restores the button the same way `onFinish` does.
            if (millisUntilFinished != 0) {
                qeuryCode.setText(millisUntilFinished / 1000 + "s重新获取");
            } else {
                qeuryCode.setEnabled(true);
                qeuryCode.setText("重新获取");
            }
        }

        @Override
        public void onFinish() {
            qeuryCode.setEnabled(true);
            qeuryCode.setText("重新获取");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops `onTick` from updating the button after destroy. Disposing
        // `disposables` stops pending lookups from calling `startActivity` or `finish`.
        mTimer.cancel();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the one `loginByCode` uses when it opens BSetLoginPwdActivity. The
        // user is read back from the result only when the result code is 21.
        if (requestCode == 12 && resultCode == 21) {
            BUserInfo userInfo = (BUserInfo) data.getSerializableExtra("user");
            // The one-time guid is cleared before the user is saved, and the same save-and-connect
            // steps as a direct login then follow.
            userInfo.setDisposableGuid(null);
            BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
            BDataManager.getInstance().saveToken(mActivity, userInfo.getToken());
            BDataManager.getInstance().saveCircleId(mActivity, codeAuth);
            BDataManager.getInstance().saveCircleMasterId(mActivity, String.valueOf(userInfo.getCsId()));
            rcLogin(userInfo);
        }
    }

    /**
     * Relies on `mStrPhoneNumber`, which the code-login branch of `onViewClicked` has just set.
     * The verification code is sent untrimmed, as it was validated.
     */
    private void loginByCode() {
        mDlgLogining.show();
        String code = authCode.getText().toString();
        BBRequestAccount bRequestAccount = new BBRequestAccount(mActivity);
        bRequestAccount.setMobilePhone(mStrPhoneNumber);
        bRequestAccount.setVerificationCode(code);
        bRequestAccount.setAreaCode(code1.getText().toString().trim());
        bRequestAccount.setDeviceUUID(BDataManager.getInstance().readDeviceUUID(mActivity));
        bRequestAccount.setCircleId(codeAuth);

        BHttpUtils.postJson(BConsts.LOGIN_CODE_ADDRESS, bRequestAccount, new BHttpUtils.ResultCallback<BResultUserInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                mDlgLogining.dismiss();

            }

            @Override
            public void onResponse(Call call, BResultUserInfo response) {
                // The dialog is dismissed on every response here, so a failure response needs no
                // separate dismiss.
                mDlgLogining.dismiss();
                if (response.isSuccessful()) {
                    BUserInfo userInfo = response.getData();
                    // With remember set, the guid, token and serialized user are passed to
                    // BSetLoginPwdActivity. The login is completed in `onActivityResult` once that
                    // screen returns.
                    if (remember) {
                        Intent intent = new Intent(mActivity, BSetLoginPwdActivity.class);
                        intent.putExtra("guid", userInfo.getDisposableGuid());
                        intent.putExtra("token", userInfo.getToken());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", userInfo);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 12);
                    } else {
                        BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                        BDataManager.getInstance().saveToken(mActivity, userInfo.getToken());
                        BDataManager.getInstance().saveCircleId(mActivity, codeAuth);
                        BDataManager.getInstance().saveCircleMasterId(mActivity, String.valueOf(userInfo.getCsId()));
                        rcLogin(userInfo);
                    }
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
