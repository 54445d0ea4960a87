/*
 * Reads and writes string and boolean settings in one private preferences file, going through the
 * application context on every call.
 */
package com.cy.ychat.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's SharedPreferences.
 */
public class BSPHelper {

    private static final String NAME = "ychat_settings";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * getString that follows already sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** The stored string, or null. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
