/*
 * Collects a six-digit payment password twice and returns it to the caller once both entries
 * match. The first full entry is stored in mStrFirstPwd and the grid is cleared for the second. A
 * matching second entry shows the complete button; a mismatch shows the alert and clears the grid
 * but keeps the first entry. Tapping complete finishes with result code 16 and the password under
 * the PWD extra.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * @Description: 设置支付密码
 */
public class BPayPwdActivity extends BaseActivity {
    /**
     * These are intent extra keys; the shown code uses only PWD, as the key of the returned
     * password.
     */
    public static final String CODE = "code";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String DISPOSABLEGUID = "disposableGuid";
    public static final String OPTION_TYPE = "option_type";
    public static final String PWD = "pwd";
    LinearLayout llytBack;
    TextView tvTitle;
    TextView tvMsg;
    GridPasswordView ps;
    //密码不匹配
    TextView tvAlert;
    LinearLayout llytAlert;
    TextView tvComplete;
    private OptionType mType;
    private MaterialDialog mDlgSetting;
    private MaterialDialog mDlgChange;

    private MaterialDialog mDlgChcek;

    /**
     * This stays null until six digits are first entered; once it is set, the listener compares
     * each later full entry against it instead of storing it.
     */
    private String mStrFirstPwd = null;
    private String mStrOldPwd = null;

    public enum OptionType {
        CHECK, SET, CHANGE, FORGOT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // The click is posted with a 300 ms delay, so it runs after onCreate has returned rather
        // than during it.
        tvComplete.postDelayed(new Runnable() {
            @Override
            public void run() {
                ps.performClick();      //弹出键盘
            }
        }, 300);

        ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {     //输入文本监听
            @Override
            public void onTextChanged(String psw) {
                // For example, entering 123456 first stores it and clears the grid; 123456 again
                // shows complete, while 123450 shows the alert and clears, leaving 123456 for
                // another try.
                if (psw.length() == 6) {     //6位数字完毕提示再次输入
                    if (mStrFirstPwd != null) {
                        if (mStrFirstPwd.equals(psw)) {
                            tvComplete.setVisibility(View.VISIBLE);
                        } else {
                            llytAlert.setVisibility(View.VISIBLE);
                            clearPayPwd();
                        }
                    } else {
                        mStrFirstPwd = psw;
                        tvMsg.setText("请再次填写以确认");
                        clearPayPwd();
                    }
                } else {
                    // Any length other than six hides the alert and complete, so complete is only
                    // visible while the grid holds a matching full entry.
                    llytAlert.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    private void clearPayPwd() {
        // Clearing is posted rather than done inline, so it runs after the password-changed
        // callback that called it has returned.
        tvComplete.post(new Runnable() {
            @Override
            public void run() {
                ps.clearPassword(); //清空密码
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_complete:  //返回填写的密码
                Intent intent = new Intent();
                // This is the confirmed password, because complete is visible only while the
                // second entry equals it.
                intent.putExtra(PWD, mStrFirstPwd);
                // The result code is the literal 16, not RESULT_OK, so the caller must check for
                // 16.
                setResult(16, intent);
                finish();
                break;
        }
    }
}
