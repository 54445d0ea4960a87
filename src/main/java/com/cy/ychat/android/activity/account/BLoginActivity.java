/*
 * Handles phone-number login by password or by SMS code, then connects the RongIM client and opens
 * the main screen. All clicks enter through onViewClicked. It validates input with inputCheck,
 * which also caches the trimmed phone, password and code that login, loginByCode, getCode and
 * rcLogin read later. It also switches between the two forms or opens the area-code dialog. A
 * successful server login saves the user and token, then rcLogin connects IM. A code login with
 * the forgot-password box ticked first detours through BSetLoginPwdActivity and resumes in
 * onActivityResult. The prefix shown in messageWay is sent as the area code with every request.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.WebViewActivity;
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
import com.cy.ychat.android.view.BBottomMessageDialog;
import com.cy.ychat.android.view.BCustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;

/**
 * The view fields are package-visible so the generated binder can assign them; they stay null
 * until ButterKnife.bind runs in onCreate.
 */
public class BLoginActivity extends BaseActivity {
       TextView tvTitle;
       EditText edtPhone;//手机号
       EditText edtPwd;//登录密码
       EditText edtCode;//验证码
       TextView tvGetCode;
       TextView tvAgree;
       TextView messageWay;
       TextView mTips;
       LinearLayout flytPwdLogin;
       LinearLayout forgetPassword;
       LinearLayout flytCodeLogin;
       TextView tvLogin;
       AppCompatCheckBox chAgreement;

       AppCompatCheckBox chForgetPassword;
       TextView tvChangeLoginWay;
       LinearLayout llytBack;
       TextView tvYonghu;
       TextView tvAgreement;

        /**
         * Holds the SHARE_TYPE extra, or "" when it is absent. A non-empty value changes the
         * exits: back pops every activity through YChatAppContext, and a successful IM connection
         * returns RESULT_OK instead of opening MainActivity.
         */
        private String type;
        private MaterialDialog mDlgLogining;

        /**
         * Region label and dialing prefix that the area dialog is built with in init().
         */
        private String[] areaOptions = {"台湾", "+886"};
        private BBottomMessageDialog mDlgMessageWay;

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
            // Must follow setContentView, because the views are found in the inflated layout. It
            // must also precede init(), which writes to them.
            ButterKnife.bind(this);

            type = TextUtils.isEmpty(getIntent().getStringExtra("SHARE_TYPE")) ? "" : getIntent().getStringExtra("SHARE_TYPE");
            init();
        }

        /**
         * Mirrors the back-arrow case in onViewClicked, except that the normal path falls back to
         * the default back handling instead of finish().
         */
        @Override public void onBackPressed() {
            if (!TextUtils.isEmpty(type))
                YChatAppContext.getInstance().popAllActivity();
            else
                super.onBackPressed();
        }

        /**
         * Single click entry for the seven views wired by the generated binder; the branch is
         * chosen by the clicked view's id.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.llyt_back://返回
                    if (!TextUtils.isEmpty(type))
                        YChatAppContext.getInstance().popAllActivity();
                    else
                        finish();
                    break;

                case R.id.tv_get_code://获取验证码
                    // Only the phone is needed to request a code. The button is disabled at once
                    // so repeated taps cannot send several requests; getCode's failure paths or
                    // the countdown re-enable it.
                    if (inputCheck(true, false, false)) {
                        tvGetCode.setEnabled(false);
                        getCode();
                    }
                    break;

                case R.id.tv_change_login_way://切换登录方式
                    // The switch label doubles as the mode flag. While it reads "验证码登录" (code
                    // login), the password form is showing, so this click swaps to the code form
                    // and relabels the switch to offer password login. tv_login decides by
                    // flytCodeLogin's visibility, so both branches must keep the label and the
                    // visible form in step.
                    if ("验证码登录".equals(tvChangeLoginWay.getText().toString().trim())) {
                        flytPwdLogin.setVisibility(View.GONE);
                        flytCodeLogin.setVisibility(View.VISIBLE);
                        // The forgot-password row is shown only in code mode; chForgetPassword is
                        // read only by loginByCode.
                        forgetPassword.setVisibility(View.VISIBLE);
                        tvChangeLoginWay.setText("密码登录");
                        mTips.setText("验证码有效期1分钟");
                    } else {
                        flytPwdLogin.setVisibility(View.VISIBLE);
                        flytCodeLogin.setVisibility(View.GONE);
                        forgetPassword.setVisibility(View.GONE);
                        tvChangeLoginWay.setText("验证码登录");
                        mTips.setText("请填写手机号密码完成登录");
                    }
                    break;
                case R.id.tv_message_way:
                    // mDlgMessageWay is built in init(), which onCreate runs before any click can
                    // arrive.
                    mDlgMessageWay.show();
                    break;
                case R.id.tv_agreement:
                    Intent intent3=new Intent(mActivity,WebViewActivity.class);
                    intent3.putExtra("url","http://app-host.example/yinsixieyi.html");
                    intent3.putExtra("title","隐私政策");
                    startActivity(intent3);
                    break;

                case R.id.tv_yonghu:
                    Intent intent2=new Intent(mActivity,WebViewActivity.class);
                    intent2.putExtra("url","http://app-host.example/privacy.html");
                    intent2.putExtra("title","用户协议");
                    startActivity(intent2);

                    break;
                case R.id.tv_login://登录
                    // The visible form picks the path, not the label. Code login needs a phone
                    // plus a code of at least six characters; password login needs a phone plus a
                    // password of at least six.
                    if (flytCodeLogin.getVisibility() == View.VISIBLE) {
                        if (inputCheck(true, false, true))
                            loginByCode();
                    } else {
                        if (inputCheck(true, true, false))
                            login();
                    }

                    break;
            }
        }
        /**
         * Refreshes the area dialog after a prefix change. Message 0 means "+86" is now selected,
         * so the dialog offers 台湾 / "+886"; any other value means "+886", and the dialog offers
         * 中国大陆 / "+86". The handler is created while the activity is constructed on the main
         * thread, so handleMessage runs there and may touch views.
         */
        private Handler mHandler = new Handler(){
            @Override public void handleMessage(Message msg) {
                if(msg.what == 0){
                    // These labels belong to the dialog's own layout, so they are looked up on the
                    // dialog, not on the activity.
                    TextView area = (TextView) mDlgMessageWay.findViewById(R.id.tv_area);
                    TextView number = (TextView) mDlgMessageWay.findViewById(R.id.tv_number);
                    area.setText("台湾");
                    number.setText("+886");
                    messageWay.setText("+86");
                }else{
                    TextView area = (TextView) mDlgMessageWay.findViewById(R.id.tv_area);
                    TextView number = (TextView) mDlgMessageWay.findViewById(R.id.tv_number);
                    area.setText("中国大陆");
                    number.setText("+86");
                    messageWay.setText("+886");
                }

            }
        };
        /**
         * Fills the static texts and builds the loading and area dialogs. When a saved user
         * exists, it prefills the phone and moves focus to the password field.
         */
        private void init() {
            tvTitle.setText("手机号登录");
            tvAgree.setText("我已阅读并同意" + BSystemUtils.getAppName(this));
            tvAgreement.setText(Html.fromHtml("<u>《隐私政策》</u>"));
            tvYonghu.setText(Html.fromHtml("<u>《用户协议》</u>"));
            mDlgLogining = BCustomDialog.loading(this, "登录中...");
            BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
            if (userInfo != null) {
                edtPhone.setText(userInfo.getMobilePhone());
                edtPwd.requestFocus();
            }

            // The dialog receives the array as it is now. Later reassignments of areaOptions do
            // not reach it, which is why the handler rewrites the dialog's text views.
            mDlgMessageWay = new BBottomMessageDialog(this, areaOptions, new BBottomMessageDialog.OnOptionClickListener() {
                @Override public void onOptionClick(BBottomMessageDialog dialog, int position) {
                    // Either position runs the same toggle, so the result depends only on the
                    // current prefix. Example: with "+86" shown, a tap sets "+886", stores {中国大陆,
                    // +86} and posts message 1.
                    switch (position) {
                        case 0:
                            if (messageWay.getText().toString().trim().equals("+86")) {
                                messageWay.setText("+886");
                                areaOptions = new String[]{"中国大陆","+86"};
                                mHandler.sendEmptyMessage(1);
                                // sendEmptyMessage only queues the update, so the handler changes
                                // the dialog's views after this callback returns, in either branch
                                // order.
                                mDlgMessageWay.cancel();
                            } else {
                                messageWay.setText("+86");
                                areaOptions = new String[]{ "台湾","+886"};
                                mDlgMessageWay.cancel();
                                mHandler.sendEmptyMessage(0);
                            }
                            break;
                        case 1:
                            if (messageWay.getText().toString().trim().equals("+86")) {
                                messageWay.setText("+886");
                                areaOptions = new String[]{"中国大陆","+86"};
                                mHandler.sendEmptyMessage(1);
                                mDlgMessageWay.cancel();
                            } else {
                                messageWay.setText("+86");
                                areaOptions = new String[]{ "台湾","+886"};
                                mDlgMessageWay.cancel();
                                mHandler.sendEmptyMessage(0);
                            }
                            break;
                    }
                    dialog.dismiss();
                }
            });
        }


        /**
         * Copies all three inputs into the cached fields on every call, whatever the flags, so
         * later requests use the values from the latest check. Checks run phone, then password,
         * then code; the first failure shows a toast and returns false. Only lengths are tested:
         * "12345" fails and "123456" passes, while a phone passes if it is non-empty after
         * trimming.
         */
        private boolean inputCheck (boolean isCheckPhone, boolean isCheckPwd, boolean isCheckCode) {
            mStrPhoneNumber = edtPhone.getText().toString().trim();
            mStrPwd = edtPwd.getText().toString().trim();
            mStrCode = edtCode.getText().toString().trim();

            if (isCheckPhone && TextUtils.isEmpty(mStrPhoneNumber)) {
                BToastUtils.showShort(mActivity, "请输入手机号");
                return false;
            }


            if (isCheckPwd && mStrPwd.length() < 6) {
                BToastUtils.showShort(mActivity, "密码格式不正确");
                return false;
            }
            if ( isCheckCode && mStrCode.length() < 6) {
                BToastUtils.showShort(mActivity, "验证码格式不正确");
                return false;
            }
            return true;
        }

        /**
         * rcLogin reads these again after the network round trips, so they still hold the values
         * from the check that started this login.
         */
        private String mStrPhoneNumber;
        private String mStrPwd;
        private String mStrCode;
        private CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Password login. The loading dialog goes up first and is dismissed on every early or
         * failing exit. On success it stays up until rcLogin's IM callback closes it. The password
         * goes out as the BFileUtils.MD5 value of the trimmed input.
         */
        private void login () {

            mDlgLogining.show();

            BBRequestAccount bRequestAccount = new BBRequestAccount(mActivity);
            bRequestAccount.setMobilePhone(mStrPhoneNumber);
            bRequestAccount.setAreaCode(messageWay.getText().toString().trim());
            bRequestAccount.setPassword(BFileUtils.MD5(mStrPwd));
            bRequestAccount.setDeviceUUID(BDataManager.getInstance().readDeviceUUID(mActivity));

            // Without the agreement box ticked, nothing is sent and the request built above is
            // dropped.
            if (!chAgreement.isChecked()) {
                BToastUtils.showShort(mActivity, "请先阅读并同意用户协议和隐私协议");
                mDlgLogining.dismiss();
                return;
            }

            BHttpUtils.postJson(BConsts.LOGIN_PWD_ADDRESS, bRequestAccount, new BHttpUtils.ResultCallback<BResultUserInfo>() {
                @Override public void onError(Call call, Exception e) {

                    BToastUtils.showShort(mActivity, "请求失败");
                    mDlgLogining.dismiss();
                }

                @Override public void onResponse(Call call, BResultUserInfo response) {
                    // The user and token are saved before the IM connection, so they stay stored
                    // even if rcLogin then fails. A failed response goes to
                    // BResultBase.handleError.
                    if (response.isSuccessful()) {
                        BUserInfo userInfo = response.getData();
                        BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                        BDataManager.getInstance().saveToken(mActivity, userInfo.getToken());
                        rcLogin(userInfo);
                    } else {
                        mDlgLogining.dismiss();
                        BResultBase.handleError(mActivity, response);
                    }
                }

                @Override public void onFinish() {

                }
            });
        }

        /**
         * Same flow as login(), but the request carries the verification code and no password.
         */
        private void loginByCode () {
            mDlgLogining.show();

            BBRequestAccount bRequestAccount = new BBRequestAccount(mActivity);
            bRequestAccount.setMobilePhone(mStrPhoneNumber);
            bRequestAccount.setVerificationCode(mStrCode);
            bRequestAccount.setAreaCode(messageWay.getText().toString().trim());
            bRequestAccount.setDeviceUUID(BDataManager.getInstance().readDeviceUUID(mActivity));

            if (!chAgreement.isChecked()) {
                BToastUtils.showShort(mActivity, "请先阅读并同意用户协议和隐私协议");
                mDlgLogining.dismiss();
                return;
            }

            BHttpUtils.postJson(BConsts.LOGIN_CODE_ADDRESS, bRequestAccount, new BHttpUtils.ResultCallback<BResultUserInfo>() {
                @Override public void onError(Call call, Exception e) {

                    BToastUtils.showShort(mActivity, "请求失败");
                    mDlgLogining.dismiss();
                }

                @Override public void onFinish() {

                }

                @Override public void onResponse(Call call, BResultUserInfo response) {
                    if (response.isSuccessful()) {
                        BUserInfo userInfo = response.getData();
                        BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                        BDataManager.getInstance().saveToken(mActivity, userInfo.getToken());

                        // With forgot-password ticked, the IM login waits. BSetLoginPwdActivity
                        // gets the guid, the token and the whole user as a Serializable, and
                        // onActivityResult resumes the login; the loading dialog stays up until
                        // then.
                        if (chForgetPassword.isChecked()) {
                            Intent intent = new Intent(mActivity, BSetLoginPwdActivity.class);
                            intent.putExtra("guid", userInfo.getDisposableGuid());
                            intent.putExtra("token", userInfo.getToken());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("user",userInfo);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 12);
                        } else
                            rcLogin(userInfo);
                    } else {
                        mDlgLogining.dismiss();
                        BResultBase.handleError(mActivity, response);
                    }
                }
            });
        }

        /**
         * Connects the IM client with the user's IM token; both the success and error callbacks
         * dismiss the loading dialog.
         */
        private void rcLogin (final BUserInfo userInfo) {
            // 1.连接IM
            RongIM.connect(userInfo.getImToken(), new RongIMClient.ConnectCallback() {
                @Override public void onSuccess (String s) {
                    mDlgLogining.dismiss();
                    // Share mode: report RESULT_OK and close, without opening MainActivity or
                    // fetching the ShanLiLang id.
                    if (!TextUtils.isEmpty(type)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Either value of isSetPayPassword leads to the same steps: request the
                        // ShanLiLang user id in the background, then open MainActivity and finish.
                        int isSetPayPassword = userInfo.getIsSetPayPassword();
                        if(isSetPayPassword == 0) {
                            String pwd ;
                            // Code mode has no password, so a fixed six-zero string is sent.
                            // Password mode sends the trimmed password as typed, not hashed as in
                            // login().
                            if ( flytCodeLogin.getVisibility() == View.VISIBLE ) {
                                pwd = "000000";
                            } else {
                                pwd = mStrPwd;
                            }

                            // The request runs on the io scheduler and delivers on the main
                            // thread. The activity finishes right after subscribing, so the result
                            // can arrive after it is gone; the callbacks therefore use the
                            // application context.
                            Disposable disposable = BServiceManager.getGoodsService()
                                                                   .getUserIdForShanLiLang(userInfo.getUserId(),mStrPhoneNumber,"2",pwd)
                                                                   .subscribeOn(Schedulers.io())
                                                                   .observeOn(AndroidSchedulers.mainThread())
                                                                   .subscribe(
                                                                           resp -> resp.handleResult(() -> {
                                                                               BResultShanLiLanUserId data = resp.getData();
                                                                               // A null payload leaves any stored ShanLiLang id
                                                                               // untouched.
                                                                               if ( null != data) {
                                                                                   String  userId = data.getUserId();
                                                                                   BDataManager.getInstance().saveShanLiLangUserId(getApplicationContext(),userId);
                                                                               }
                                                                           }),
                                                                           e->{
                                                                               BToastUtils.showShort(getApplicationContext(), "请求失败");
                                                                           }
                                                                   );

                            startActivity(new Intent(mActivity, MainActivity.class));
                            finish();
                        } else {
                            String pwd ;
                            if ( flytCodeLogin.getVisibility() == View.VISIBLE ) {
                                pwd = "000000";
                            } else {
                                pwd = mStrPwd;
                            }

                            Disposable disposable = BServiceManager.getGoodsService()
                                                                   .getUserIdForShanLiLang(userInfo.getUserId(),mStrPhoneNumber,"2",pwd)
                                                                   .subscribeOn(Schedulers.io())
                                                                   .observeOn(AndroidSchedulers.mainThread())
                                                                   .subscribe(
                                                                           resp -> resp.handleResult(() -> {
                                                                               BResultShanLiLanUserId data = resp.getData();
                                                                               if ( null != data) {
                                                                                   String  userId = data.getUserId();
                                                                                   BDataManager.getInstance().saveShanLiLangUserId(getApplicationContext(),userId);
                                                                               }
                                                                           }),
                                                                           e->{
                                                                               BToastUtils.showShort(getApplicationContext(), "请求失败");
                                                                           }
                                                                   );

                            startActivity(new Intent(mActivity, MainActivity.class));
                            finish();
                        }

                    }
                }

                @Override public void onError (RongIMClient.ConnectionErrorCode errorCode) {
                    // A rejected token gets a fixed toast, and any other error shows its code
                    // name. Toasts go through runOnUiThread so they run on the main thread
                    // whichever thread delivers this callback.
                    if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        mDlgLogining.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override public void run () {
                                BToastUtils.showShort(mActivity, "Token错误");
                            }
                        });

                    } else {
                        // 无法连接 IM 服务器
                        mDlgLogining.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override public void run () {
                                BToastUtils.showShort(mActivity, errorCode.toString());
                            }
                        });
                    }
                }

                @Override public void onDatabaseOpened (RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }

        /**
         * Requests a code for the cached phone and the current prefix; it is reached only after
         * inputCheck has filled mStrPhoneNumber. Success starts the countdown, which keeps the
         * button disabled, and failure re-enables the button at once.
         */
        private void getCode () {
            BBRequestAccount bRequestAccount = new BBRequestAccount(this);
            bRequestAccount.setMobilePhone(mStrPhoneNumber);
            bRequestAccount.setAreaCode(messageWay.getText().toString().trim());
            bRequestAccount.setType("1");

            BHttpUtils.postJson(BConsts.SEND_VER_CODE_ADDRESS, bRequestAccount, new BHttpUtils.ResultCallback<BResultBase>() {
                @Override public void onError(Call call, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                    tvGetCode.setEnabled(true);
                }

                @Override public void onResponse(Call call, BResultBase resultBase) {

                    if (resultBase.isSuccessful()) {
                        mTimer.start();
                    } else {
                        tvGetCode.setEnabled(true);
                        BResultBase.handleError(mActivity, resultBase);
                    }
                }

                @Override public void onFinish() {

                }
            });
        }

        /**
         * Counts down 60,000 ms in 1,000 ms steps. onTick shows whole seconds by integer division,
         * so 59,990 ms left shows "59s后重新发送". onFinish restores the label and re-enables the
         * button.
         */
        private CountDownTimer mTimer = new CountDownTimer(1000 * 60, 1000) {
            private final String TAG2 = BLoginActivity.class.getSimpleName();
            @Override public void onTick(long millisUntilFinished) {
                if (millisUntilFinished != 0) {
                    tvGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
                }
            }

            @Override public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("发送验证码");

            }
        };

        /**
         * Cancelling the timer keeps onTick and onFinish from writing to a destroyed activity's
         * views.
         */
        @Override public void onDestroy() {
            super.onDestroy();

            mTimer.cancel();
            if (disposables != null && !disposables.isDisposed()) {
                disposables.dispose();
            }
        }

        /**
         * Dismisses the dialog left up by loginByCode, whatever the result. Only result code 21
         * continues, and then data must carry a BUserInfo under "user". Its disposable guid is
         * cleared before the user and token are saved again, and rcLogin then connects IM as in
         * the direct path.
         */
        @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            mDlgLogining.dismiss();
            if (resultCode == 21) {

                BUserInfo response = (BUserInfo) data.getSerializableExtra("user");
                response.setDisposableGuid(null);
                BDataManager.getInstance().saveUserInfo(mActivity, response);
                BDataManager.getInstance().saveToken(mActivity, response.getToken());
                rcLogin(response);

            }
        }
    }
