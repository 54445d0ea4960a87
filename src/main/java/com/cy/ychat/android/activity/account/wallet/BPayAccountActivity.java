/*
 * Shows the user's bound payout accounts in masked form and opens the screens that bind or change
 * them. init shows a loading dialog and fetches the accounts. The reply fills mAccountData and the
 * two labels, and the dialog is dismissed in onFinish. A network error or an error result closes
 * the screen. Tapping a frame passes mAccountData to a binding screen; when that screen returns
 * RESULT_OK, this one sets RESULT_OK too and refetches.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPayAccount;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BRegexUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class BPayAccountActivity extends BaseActivity {

    LinearLayout llytBack;
    TextView tvWx;
    FrameLayout flytWx;
    TextView tvAlipay;
    FrameLayout flytAlipay;

    /**
     * Created and shown in init, and dismissed in every fetch's onFinish.
     */
    private MaterialDialog mDlgLoading;
    /**
     * Data from the last successful reply, null until the first fetch succeeds; both binding
     * screens receive it as account_info.
     */
    private BResultPayAccount.Data mAccountData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_account);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgLoading = BCustomDialog.loading(this);
        mDlgLoading.show();

        getPayAccount();
    }

    private void getPayAccount() {
        BHttpUtils.get(mActivity, BConsts.GET_PAY_ACCOUNT_ADDRESS, new BHttpUtils.ResultCallback<BResultPayAccount>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                finish();
            }

            @Override
            public void onResponse(Call call, BResultPayAccount response) {
                if (response.isSuccessful()) {
                    mAccountData = response.getData();
                    // An empty account leaves the label's layout text unchanged.
                    if (!TextUtils.isEmpty(mAccountData.getWeixinAccount())) {
                        tvWx.setText(BFormatString.hideAccount(mAccountData.getWeixinAccount()));
                    }

                    if (!TextUtils.isEmpty(mAccountData.getAlipayAccount())) {
                        String account = mAccountData.getAlipayAccount();
                        // Masking depends on the account's form: it is checked as a phone number
                        // first, then as an email, and anything else falls through to hideAccount.
                        if (BRegexUtils.isMobilePhoneNumber(account)) {
                            account = BFormatString.hidePhoneNumber(account);
                        } else if (BRegexUtils.isEmail(account)) {
                            account = BFormatString.hideEmail(account);
                        } else {
                            account = BFormatString.hideAccount(account);
                        }
                        tvAlipay.setText(account);
                    }

                } else {
                    // An error result is reported and the screen closes, just as on a network
                    // failure.
                    BResultBase.handleError(mActivity, response);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_wx:
                Intent intent = new Intent(this, BBindPayAccountWXActivity.class);
                intent.putExtra("account_info",mAccountData);
                startActivityForResult(intent, 1);
                break;
            case R.id.flyt_alipay:
                Intent intent1 = new Intent(this, BBindPayAccountActivity.class);
                // The second binding screen gets type 1 in addition to account_info.
                intent1.putExtra("type",1);
                intent1.putExtra("account_info",mAccountData);
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts, as long as the result is RESULT_OK. Passing it on tells this
        // screen's caller that an account changed. The refetch does not show the loading dialog
        // again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            getPayAccount();
        }
    }
}
