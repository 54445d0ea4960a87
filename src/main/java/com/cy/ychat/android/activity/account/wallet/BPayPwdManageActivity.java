/*
 * Serves as the hub for payment-password management: back, change password and forgot password.
 * Change opens BPaymentPwdAboutActivity in CHANGE mode. Forgot first shows a confirmation dialog,
 * and the reset screen is started from that dialog's callback.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.view.BCustomDialog;

/**
 * 支付密码中心(密码管理，设置)
 */
public class BPayPwdManageActivity extends BaseActivity {
    LinearLayout llytBack;
    FrameLayout flytChangePayPwd;
    FrameLayout flytForgotPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_manage);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_change_pay_pwd:
                // The option_type extra carries BPaymentPwdAboutActivity's own OptionType enum,
                // not the one in BPayPwdActivity.
                intent = new Intent(this, BPaymentPwdAboutActivity.class);
                intent.putExtra("option_type", BPaymentPwdAboutActivity.OptionType.CHANGE);
                startActivity(intent);
                break;
            case R.id.flyt_forgot_pay_pwd:
                // The forgot screen is started from the dialog callback rather than here, so the
                // warning about the 24-hour delay and restricted fund operations is shown first.
                BCustomDialog.alert(mActivity, "重置支付密码后24小时后生效，生效前所有涉及到资金变动的操作都将受限，是否继续？", "继续", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                      startActivity(new Intent(mActivity, BForgotPayPwdActivity.class));
                    }
                }).show();

                break;

        }
    }
}
