package com.cy.ychat.android.util;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class BLogUtils {

    private static final String TAG = "YChat";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
