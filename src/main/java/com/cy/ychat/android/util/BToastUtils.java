/*
 * Shows a toast for a short or long time. It uses the application context, so the toast does not
 * keep the calling activity alive.
 */
package com.cy.ychat.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class BToastUtils {

    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
