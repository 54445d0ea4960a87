/*
 * Shows the about screen: the app name and version label, a back control, and two entries that
 * open WebViewActivity on fixed pages, each with a title. onCreate inflates the layout and binds
 * views, then init fills in the version text. The binder routes taps to agreement, yonghu and
 * onViewClicked.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.WebViewActivity;
import com.cy.ychat.android.util.BSystemUtils;

/**
 * 关于界面
 */
public class BAboutActivity extends BaseActivity {
    LinearLayout llytBack;
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        init();
    }

    void agreement() {
        // Passes the page address and the heading 隐私政策 (privacy policy) as the url and title
        // extras.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", "http://app.example/yinsixieyi.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Same launch as agreement, with a different page and the heading 用户协议 (user agreement).
     */
    void yonghu(){
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", "http://app.example/privacy.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    private void init() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("eeeee", "------AboutActivity----");
            }
        }).start();

        // For example, an app name of MyApp and version name 1.2 give "MyApp v1.2", shown as
        // "版本：MyApp v1.2", where 版本 means version.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BSystemUtils.getAppName(this))
                .append(" v" + BSystemUtils.getAppVersionName(this));
        tvVersion.setText("版本：" + stringBuffer);
    }

    /**
     * Bound to the back layout; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
