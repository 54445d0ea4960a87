/*
 * Shows a payment page in a WebView with JavaScript enabled. The URL comes from the "url" intent
 * extra, which FirstPayActivity fills; the back layout closes the screen.
 */
package com.cy.ychat.android.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;

public class WebPayResultActivity extends BaseActivity {


    LinearLayout llytBack;
    TextView tvTitle;
    WebView tContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_pay_result);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        WebSettings webSettings = tContent.getSettings();
        // JavaScript is enabled before loadUrl, so the page can run scripts from its first load.
        webSettings.setJavaScriptEnabled(true);
        tContent.loadUrl(url);

    }

    public void onViewClicked(View view) {
        // The back layout is the only view bound to this handler, so any other id is ignored.
        if (view.getId() == R.id.llyt_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
