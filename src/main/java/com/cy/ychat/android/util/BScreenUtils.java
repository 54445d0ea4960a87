/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.cy.ychat.android.util;

import android.content.Context;

/**
 * Screen size.
 */
public class BScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
