package com.cy.ychat.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in an app market.
 */
public class BMarketUtils {

    private static final BMarketUtils INSTANCE = new BMarketUtils();

    public static BMarketUtils getTools() {
        return INSTANCE;
    }

    public void startMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets any Context start the intent. With no market app installed, a short toast
        // is shown instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BToastUtils.showShort(context, "未找到应用市场");
        }
    }
}
