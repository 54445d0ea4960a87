/*
 * Lets the user choose a new login password and submit it. Both buttons reach onViewClicked:
 * cancel just finishes, and complete runs inputCheck before setPwd. inputCheck validates the two
 * fields and stores the trimmed password in mStrNewPwd. setPwd posts that password with the guid
 * extra and the stored token, showing a loading dialog until the request ends. On success the
 * activity returns result code 21 with the launching intent, carrying its "user" extra back to the
 * caller.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

import okhttp3.Call;

public class BSetLoginPwdActivity extends BaseActivity {
    /**
     * Intent extra key whose value setPwd sends as the disposable guid, so the caller must put it
     * in the starting intent.
     */
    public static final String GUID = "guid";

    EditText edtNewPwd;
    EditText edtNewPwdAgain;
    TextView tvCancel;
    TextView tvComplete;

    private MaterialDialog mDlgSubmit;

    /**
     * Filled by inputCheck and read by setPwd, so setPwd relies on inputCheck having run first.
     */
    private String mStrNewPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_pwd);
        // Binding must happen before any view field is read. The click handlers set up here call
        // onViewClicked.
        ButterKnife.bind(this);

        init();


    }

    private void init(){

        mDlgSubmit = BCustomDialog.loading(this, "提交中...");

    }

    /**
     * Returns true only when the trimmed new password has at least 6 characters and equals the
     * trimmed repeat. Otherwise a toast is shown and nothing is sent. Example: " abc123 " trims to
     * "abc123" (6 characters) and passes the length check, while "abc12" fails it.
     */
    private boolean inputCheck(){
        mStrNewPwd = edtNewPwd.getText().toString().trim();
        String strNewPwdAgain = edtNewPwdAgain.getText().toString().trim();

        if(mStrNewPwd.length() < 6){
            BToastUtils.showShort(mActivity, "密码格式不正确");
            return false;
        }

        // Both values are trimmed before the comparison, so entries that differ only in
        // surrounding spaces count as equal.
        if(!mStrNewPwd.equals(strNewPwdAgain)){
            BToastUtils.showShort(mActivity, "两次密码输入不一致");
            return false;
        }

        return true;
    }

    private void setPwd(){
        mDlgSubmit.show();

        BBRequestAccount request = new BBRequestAccount(mActivity);
        request.setDisposableGuid(getIntent().getStringExtra(GUID));
        // The request carries BFileUtils.MD5 of the password rather than the typed text.
        request.setNewPassword(BFileUtils.MD5(mStrNewPwd));
        request.setToken(BDataManager.getInstance().readToken(this));

        BHttpUtils.postJson(BConsts.SET_NEW_LOGIN_PWD_ADDRESS, request, new BHttpUtils.ResultCallback<BResultBase>(){
            @Override
            public void onError(Call request, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call request, BResultBase response) {
                if(response.isSuccessful()){
                    BToastUtils.showShort(mActivity, "密码设置成功");

                    // The launching intent is reused as the result. Its "user" extra is read and
                    // put back, so the caller receives it under the same key.
                    Intent intent = getIntent();
                    BUserInfo user = (BUserInfo) intent.getSerializableExtra("user");
                    Bundle data = new Bundle();
                    data.putSerializable("user", user);
                    intent.putExtras(data);

                    setResult(21, intent);

                    finish();
                }else{
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();

            }
        });
    }

    public void onViewClicked(View view)  {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // setPwd runs only after a passing check, because it reads mStrNewPwd, which
                // inputCheck sets.
                if (inputCheck()) {
                    setPwd();
                }
                break;
        }
    }


}
