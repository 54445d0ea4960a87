/*
 * Opens the system notification settings for this package when some activity can handle that
 * intent, and finishes either way, so it never shows a screen of its own.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.cy.ychat.android.activity.BaseActivity;

/**
 * 开启通知: opens the system's notification settings of this app, then closes.
 */
public class BOpenNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        // Without this check, startActivity would throw ActivityNotFoundException on a device that
        // lacks this settings screen.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        finish();
    }
}
