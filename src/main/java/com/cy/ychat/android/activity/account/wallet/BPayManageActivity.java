/*
 * Menu screen with three rows: back closes it, the record row opens BTradingRecordActivity and the
 * payment password row opens BPayPwdManageActivity. ButterKnife.bind assigns the fields in
 * onCreate and must follow setContentView so the ids can be found.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;

public class BPayManageActivity extends BaseActivity {

    LinearLayout llytBack;
    FrameLayout flytRecord;
    FrameLayout flytPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manage);
        ButterKnife.bind(this);
    }

    /**
     * Clicks from any other id fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_record:
                startActivity(new Intent(this,BTradingRecordActivity.class));
                break;
            case R.id.flyt_pay_pwd:
                startActivity(new Intent(this,BPayPwdManageActivity.class));
                break;
        }
    }
}
