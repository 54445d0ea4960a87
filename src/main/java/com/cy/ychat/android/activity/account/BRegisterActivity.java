/*
 * Drives phone-number registration: the user picks an area code, requests an SMS code, fills in
 * password, nickname and an optional avatar, and submits. Clicks arrive through onViewClicked,
 * which validates input with inputCheck. That check also copies the trimmed field texts into the
 * m-prefixed strings that getCode and register read later. When an avatar was picked, submission
 * first uploads it to OSS and calls register with the resulting key; otherwise register runs
 * directly. A successful register stores the returned user data and connects to RongIM, and only a
 * successful connect opens MainActivity and closes this screen.
 */
package com.cy.ychat.android.activity.account;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseSelectPhotosActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.WebViewActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBRequestAccount;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BRegexUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomMessageDialog;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;

public class BRegisterActivity extends BaseSelectPhotosActivity {
    TextView tvTitle;
    EditText edtPhone;
    EditText edtCode;
    TextView tvGetCode;
    EditText edtPwd;
    AppCompatCheckBox chAgreement;
    TextView tvAgreement;
    TextView tvYonghu;
    TextView tvRegister;
    TextView tvAgree;

    EditText edtPwdAgain;
    EditText edtNickName;
    RoundedImageView rivAvatar;
    /* 手机号 */
    private String mStrPhoneNumber;
    /* 密码 */
    private String mStrPwd;
    /* 昵称 */
    private String mStrNickName;
    /* 短信验证码 */
    private String mStrCode;


    // 头像地址
    private String avatarPath ;
    // 头像上传后的key
    private String avatarKey ;
    /**
     * Circle id taken from the Intent's CODE extra; it is shown in code3 and sent with both the
     * code request and the registration.
     */
    private String code = "";
    TextView code3;
    /**
     * Holds the selected area code text; its trimmed value is sent as the area code in getCode and
     * register, and the dialog logic toggles it between +86 and +886.
     */
    EditText messageWay;
    private BBottomMessageDialog mDlgMessageWay;
    /**
     * Label and code pair passed to the area dialog when init builds it.
     */
    private String[] areaOption = {"台湾","+886"};


    /**
     * Sets the dialog's labels to the option not currently selected. Message 0 means the field now
     * holds +86, so the dialog offers the other pair; any other what value does the reverse. It
     * also writes into messageWay the same value the click handler just set.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
               final TextView tvArea = (TextView) mDlgMessageWay.findViewById(R.id.tv_area);
               final TextView tvNumber = (TextView) mDlgMessageWay.findViewById(R.id.tv_number);
                tvArea.setText("台湾");
                tvNumber.setText("+886");
                messageWay.setText("+86");

            } else {
                final TextView tvArea = (TextView) mDlgMessageWay.findViewById(R.id.tv_area);
                final TextView tvNumber = (TextView) mDlgMessageWay.findViewById(R.id.tv_number);
                tvArea.setText("中国大陆");
                tvNumber.setText("+86");
                messageWay.setText("+886");
            }
        }
    };

    /* 提交对话框 */
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the ids exist, and must precede the code3 write
        // and init, which use the bound fields.
        ButterKnife.bind(this);
        // If the extra is absent, code becomes null rather than keeping its empty initial value.
        code = getIntent().getStringExtra("CODE");
        code3.setText(code);
        init();
    }

    private void init() {
        // The loading dialog is created once here and reused by the upload and register steps;
        // only ossUploadAvatar shows it.
        mDlgSubmit = BCustomDialog.loading(this, "注册中...");
        tvTitle.setText("手机号注册");
        tvAgree.setText("我已阅读并同意" + BSystemUtils.getAppName(this));
        tvAgreement.setText(Html.fromHtml("<u>《隐私政策》</u>"));
        tvYonghu.setText(Html.fromHtml("<u>《用户协议》</u>"));
        // Both option indexes run identical logic: each tap toggles messageWay between +86 and
        // +886 whichever row was chosen, then posts a message telling mHandler which labels to
        // show.
        mDlgMessageWay = new BBottomMessageDialog(this, areaOption, new BBottomMessageDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(BBottomMessageDialog dialog, int which) {
                switch (which) {
                    case 0:
                        if (messageWay.getText().toString().trim().equals("+86")) {
                            messageWay.setText("+886");
                            // Reassigns the field only; the dialog keeps the array it was
                            // constructed with.
                            areaOption = new String[]{"中国大陆","+86"};
                            // Posted rather than applied directly, so the label change runs on a
                            // later pass of the main looper after this click handler returns.
                            mHandler.sendEmptyMessage(1);
                            mDlgMessageWay.cancel();
                        } else {
                            messageWay.setText("+86");

                            areaOption = new String[]{"台湾","+886"};
                            mDlgMessageWay.cancel();
                            mHandler.sendEmptyMessage(0);
                        }

                        break;
                    case 1:
                        if (messageWay.getText().toString().trim().equals("+86")) {
                            messageWay.setText("+886");
                            areaOption = new String[]{"中国大陆","+86"};
                            mHandler.sendEmptyMessage(1);
                            mDlgMessageWay.cancel();
                        } else {
                            messageWay.setText("+86");

                            areaOption = new String[]{"台湾","+886"};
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
     * 检查输入项
     *
     * @return true 验证通过
     */
    private boolean inputCheck(boolean checkPhone, boolean checkPwd, boolean checkCode, boolean checkAgree) {
        // All five fields are read and stored before any check, so the m-prefixed strings are
        // refreshed even when validation fails. getCode and register read these strings instead of
        // the views.
        mStrPhoneNumber = edtPhone.getText().toString().trim();
        mStrPwd = edtPwd.getText().toString().trim();
        mStrCode = edtCode.getText().toString().trim();
        String strPwd2 = edtPwdAgain.getText().toString().trim();
        mStrNickName = edtNickName.getText().toString().trim();

        if (checkPhone && !BRegexUtils.isMobilePhoneNumber(mStrPhoneNumber)) {
            BToastUtils.showShort(mActivity, "手机号格式不正确");
            return false;
        }

        // Only the length is checked: "12345" fails with five characters and "123456" passes
        // whatever its content. The value is trimmed first, so surrounding spaces do not count.
        if (checkPwd && mStrPwd.length() < 6) {
            BToastUtils.showShort(mActivity, "密码格式不正确");
            return false;
        }

        // strPwd2 is trimmed too, so "abc123 " and "abc123" match.
        if (checkPwd && !mStrPwd.equals(strPwd2)) {
            BToastUtils.showShort(mActivity, "两次密码输入不一致");
            return false;
        }

        // Codes shorter than six characters fail; longer ones pass.
        if (checkCode && mStrCode.length() < 6) {
            BToastUtils.showShort(mActivity, "验证码格式不正确");
            return false;
        }

        // The nickname check is gated by checkPwd rather than a flag of its own, so it runs only
        // on the full register check.
        if (checkPwd && mStrNickName.length() == 0) {
            BToastUtils.showShort(mActivity, "请输入昵称");
            return false;
        }
        // Checks return at the first failure, so the user sees one toast at a time, in the order
        // phone, password length, password match, code, nickname, agreement.
        if (checkAgree && !chAgreement.isChecked()) {
            BToastUtils.showShort(mActivity, "请先阅读并同意用户协议和隐私协议");
            return false;
        }

        return true;
    }

    /**
     * Single handler for every clickable view bound by the view binder; it dispatches on the view
     * id.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.code1:
                mDlgMessageWay.show();
                break;
            case R.id.tv_get_code:
                // Only the phone number is validated before requesting a code. The button stays
                // disabled until the request fails or the countdown ends.
                if (inputCheck(true, false, false, false)) {
                    tvGetCode.setEnabled(false);
                    getCode();
                }
                break;
            case R.id.tv_register:
                if (inputCheck(true, true, true, true)) {
                    // With a picked avatar, register waits until the upload succeeds, so avatarKey
                    // is set before the request is built.
                    if(!TextUtils.isEmpty(avatarPath)){
                        ossUploadAvatar(avatarPath);
                    }else{
                        register();
                    }

                }
                break;

            case R.id.llyt_back_register:
                finish();
                break;
            case R.id.tv_agreement:

                intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://app.example/yinsixieyi.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_yonghu:
                intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://app.example/privacy.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.flyt_avatar:
                // The chosen image comes back through onActivityResult, which stores its path.
                showSelectPhotoDialog(BaseSelectPhotosActivity.SelectPhotoType.AVATAR);
                break;
        }
    }


    private void register() {
        // Built from the strings inputCheck stored, so this must only run after a passing full
        // check.
        BBRequestAccount request = new BBRequestAccount(mActivity);
        request.setMobilePhone(mStrPhoneNumber);
        // The request carries the output of BFileUtils.MD5 over the password, not the trimmed text
        // itself.
        request.setPassword(BFileUtils.MD5(mStrPwd));
        request.setVerificationCode(mStrCode);
        request.setNickName(mStrNickName);
        request.setAreaCode(messageWay.getText().toString().trim());


        request.setCircleId(code);
        // With no uploaded avatar, the key is sent as an empty string instead of null.
        if(avatarKey == null){
            avatarKey = "" ;
        }
        request.setHeadPortrait(avatarKey);

        request.setDeviceUUID(BDataManager.getInstance().readDeviceUUID(mActivity));
        BHttpUtils.postJson(BConsts.REGISTER_ADDRESS, request, new BHttpUtils.ResultCallback<BResultUserInfo>() {

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultUserInfo response) {
                // On success, the response data supplies the token, the circle master id from
                // getCsId and the user id, each saved before the RongIM connect. The circle id
                // saved is the one from the Intent, not a value from the response.
                if (response.isSuccessful()) {
                    BUserInfo userInfo = response.getData();
                    BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                    BDataManager.getInstance().saveToken(mActivity, userInfo.getToken());
                    BDataManager.getInstance().saveCircleId(mActivity,code);
                    BDataManager.getInstance().saveCircleMasterId(mActivity,String.valueOf(userInfo.getCsId()));
                    String  mShanLiLang  = response.getData().getUserId();
                    BDataManager.getInstance().saveShanLiLangUserId(BRegisterActivity.this,mShanLiLang);

                    // The screen advances only once rcLogin connects; a successful register
                    // followed by a failed connect leaves the user here with the data already
                    // saved.
                    rcLogin(userInfo.getImToken());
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
     * Connects to RongIM with the IM token from the register response.
     */
    private void rcLogin(String rcToken) {
        RongIM.connect(rcToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                mDlgSubmit.dismiss();
                // Reads the stored user info back and saves it again before opening MainActivity;
                // finish removes this screen so back does not return to registration.
                BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                startActivity(new Intent(mActivity, MainActivity.class));
                finish();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // Both branches dismiss the dialog and toast the error code's name, so a token
                // error is handled like any other.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    mDlgSubmit.dismiss();
                    BToastUtils.showShort(mActivity, errorCode.toString());
                } else {
                    mDlgSubmit.dismiss();
                    BToastUtils.showShort(mActivity, errorCode.toString());
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }
        });
    }


    private void getCode() {
        BBRequestAccount request = new BBRequestAccount(this);
        request.setMobilePhone(mStrPhoneNumber);
        request.setAreaCode(messageWay.getText().toString().trim());
        request.setCircleId(code);
        // The type is sent as the string "0", alongside phone, area code and circle id.
        request.setType(String.valueOf(0));
        BHttpUtils.postJson(BConsts.SEND_VER_CODE_ADDRESS, request, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                // The countdown starts only on a successful response; on any failure the button is
                // re-enabled at once so the user can retry.
                if (response.isSuccessful()) {
                    mTimer.start();
                } else {
                    tvGetCode.setEnabled(true);
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Runs 60000 ms with 1000 ms ticks. Each tick shows whole seconds left by integer division
     * (59400 ms shows 59), and onFinish restores the button's text and enabled state.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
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
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to tvGetCode after the screen
        // is destroyed.
        mTimer.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 275 is handled; mPhotoPath is inherited from the base
        // activity and holds the picked image's path.
        if (resultCode == RESULT_OK) {
            //判断请求码
            switch (requestCode) {
                // 选择头像返回
                case 275:
                    // Storing the path makes the next submit upload the avatar first.
                    this.avatarPath = mPhotoPath;
                    Glide.with(this).load(mPhotoPath).into(rivAvatar);
                    break;
            }

        }

    }

    private void ossUploadAvatar(final String avatarPath) {
        final OSS oss = BAppManager.getInstance().getOssObject(this);
        // The object key is the current time in milliseconds as text.
        final String key = String.valueOf(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, key, avatarPath);
        // Shown here, then dismissed on upload failure or later by register's callbacks.
        mDlgSubmit.show();
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key is stored before register runs so the request carries it as the head
                // portrait.
                BRegisterActivity.this.avatarKey = key;
                register();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BToastUtils.showShort(mActivity, "头像上传失败");
                mDlgSubmit.dismiss();
            }
        });
    }

}
