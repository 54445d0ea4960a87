/*
 * Shows the wallet balance and opens the charge and withdraw screens. The balance first comes from
 * the launching intent, then is fetched from the server on every resume. Returning from the other
 * screens therefore refreshes the figure. If a fetch fails, the activity closes.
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

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultSamllCharge;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;

import okhttp3.Call;

public class BMoneyDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the starting balance, read as a long with 0 as the default.
     */
    public static final String MONEY = "money";
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_money)
    TextView     tvMoney;
    @BindView(R.id.tv_charge)
    TextView     tvCharge;
    private       long mMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The intent value is shown right away, and the server fetch in onResume, which runs after
        // onCreate, replaces it.
        mMoney = getIntent().getLongExtra(MONEY, 0L);
        tvMoney.setText("¥ "+ BFormatString.formatMoney(mMoney));
    }

    @OnClick({R.id.llyt_back, R.id.tv_charge,R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_charge:
                // Both screens are started with request code 1. The balance shown on return comes
                // from the fetch in the next onResume.
                startActivityForResult(new Intent(this,BChargeActivity.class),1);
                break;
            case R.id.tv_withdraw:
                // The threshold is 100 in the same units that formatMoney formats. Before the
                // first fetch returns, the check uses the intent value.
                if(mMoney>=100){
                    startActivityForResult(new Intent(this,BWithdrawActivity.class),1);
                }else {
                    BToastUtils.showShort(this,"零钱少于1元，无法提现");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume is what updates the balance after a charge or a withdrawal.
        getMoney();
    }

    private void getMoney() {
        BHttpUtils.get(mActivity, BConsts.GET_SMALL_CHANGE_ADDRESS, new BHttpUtils.ResultCallback<BResultSamllCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity,"请求失败");
                finish();
            }

            @Override
            public void onResponse(Call call, BResultSamllCharge response) {
                if(response.isSuccessful()){
                    // mMoney is overwritten, so later withdraw checks use the server figure rather
                    // than the intent extra.
                    mMoney = response.getData().getSmallChange();
                    tvMoney.setText("¥ "+BFormatString.formatMoney(mMoney));
                }else {
                    BResultBase.handleError(mActivity,response);
                    // A rejected request closes the screen, just as a network error does, so an
                    // unconfirmed balance is never left on show.
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
