package com.cy.ychat.android.useless.util;

import com.cy.ychat.android.util.BRegexUtils;

/**
 * Phone number check (same as BRegexUtils).
 */
public class RegexUtils {

    public static boolean isMobilePhoneNumber(String s) {
        return BRegexUtils.isMobilePhoneNumber(s);
    }
}
