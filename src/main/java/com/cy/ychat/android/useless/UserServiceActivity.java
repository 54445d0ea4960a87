/*
 * Shows a page from the "url" intent extra in a WebView, titled by the "type" extra, and on back
 * closes with result code 12.
 */
package com.cy.ychat.android.useless;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.ychat.android.R;

public class UserServiceActivity extends Activity {
    WebView about;

    private TextView title;

    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_xieyi);
        about = (WebView) findViewById(R.id.about);
        title = findViewById(R.id.tv_title);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserServiceActivity.this.finish();
            }
        });
        // type defaults to 0 when absent; only 1 and 2 set a title, and other values keep the
        // layout's title.
        if (getIntent().getIntExtra("type", 0) == 1) {
            title.setText("用户协议");
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            title.setText("隐私协议");
        }
        about.loadUrl(getIntent().getStringExtra("url"));
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key-down, so the default back handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //按返回键时返回结果并关闭页面
            setResult(12, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Covers back paths that skip onKeyDown, reporting the same code 12 with no data.
        setResult(12);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
