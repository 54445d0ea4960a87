package com.cy.ychat.android.util;

import com.google.gson.Gson;

/**
 * JSON parsing with Gson.
 */
public class BJsonUtils {

    private static final Gson GSON = new Gson();

    /** The JSON text parsed into clazz; null for null or unparsable text. */
    public static <T> T parseJson(Class<T> clazz, String json) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
