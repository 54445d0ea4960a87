/*
 * Shows a scanned QR code's text, passed in the launching intent under RESULT, and closes when the
 * bound back bar is tapped.
 */
package com.cy.ychat.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;

public class QRResultActivity extends BaseActivity {

    public final static String RESULT = "result";

    LinearLayout llytBack;
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrresult);
        ButterKnife.bind(this);
        // A missing extra yields null, which TextView shows as empty text.
        tvResult.setText(getIntent().getStringExtra(RESULT));
    }

    public void onViewClicked() {
        finish();
    }
}
