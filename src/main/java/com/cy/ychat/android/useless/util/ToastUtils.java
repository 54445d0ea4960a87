/*
 * Thin wrappers that pass a context and message straight to BToastUtils for short and long toasts.
 */
package com.cy.ychat.android.useless.util;

import android.content.Context;

import com.cy.ychat.android.util.BToastUtils;

/**
 * Short and long toasts (same as BToastUtils).
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence msg) {
        BToastUtils.showShort(context, msg);
    }

    public static void showLong(Context context, CharSequence msg) {
        BToastUtils.showLong(context, msg);
    }
}
