package com.cy.ychat.android.useless.util;

import com.cy.ychat.android.util.BRegexUtils;

/**
 * Phone number check (same as BRegexUtils).
 */
public class VerificationUtil {

    public static boolean isMobile(String s) {
        return BRegexUtils.isMobilePhoneNumber(s);
    }
}
