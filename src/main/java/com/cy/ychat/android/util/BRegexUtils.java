package com.cy.ychat.android.util;

import java.util.regex.Pattern;

/**
 * Format checks for phone numbers and e-mail addresses.
 */
public class BRegexUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** A mainland China mobile number: 11 digits starting with 13-19. */
    public static boolean isMobilePhoneNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }
}
