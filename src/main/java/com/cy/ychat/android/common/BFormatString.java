/*
 * Static helpers that mask account names, phone numbers and email addresses for display, and
 * render amounts as two-decimal strings. The methods are independent and share no state.
 * hideAccount returns null or empty input unchanged, and the phone and email helpers return input
 * unchanged when it fails the check in BRegexUtils.
 */
package com.cy.ychat.android.common;

import android.text.TextUtils;

import com.cy.ychat.android.util.BRegexUtils;

import java.text.DecimalFormat;

public class BFormatString {


    /**
     * 隐藏账号部分字符
     */
    public static String hideAccount(String accountString) {
        if (!TextUtils.isEmpty(accountString)) {

            // One or two characters: the last one is replaced, so "ab" becomes "a*" and "x"
            // becomes "*".
            if (accountString.length() <= 2) {
                accountString = accountString.substring(0, accountString.length() - 1) + "*";
            }
            else if (accountString.length() <= 5) {
                accountString = accountString.substring(0, 1) + "*" + accountString.substring(accountString.length() - 1);
            }
            else if (accountString.length() <= 8) {
                accountString = accountString.substring(0, 2) + "**" + accountString.substring(accountString.length() - 2);
            }
            else {
                // Nine or more characters keep three at each end around exactly three stars,
                // however many are hidden: "abcdefghijk" becomes "abc***ijk". The 6–8 branch works
                // the same way with two, so "abcdef" becomes "ab**ef".
                accountString = accountString.substring(0, 3) + "***" + accountString.substring(accountString.length() - 3);
            }
        }
        return accountString;
    }

    /**
     * 隐藏手机号中间部分
     */
    public static String hidePhoneNumber(String phoneNumber) {
        // The prefix length works out to length - (length - 3) = 3, so the first three and
        // everything from index 7 are kept: "13812345678" becomes "138****5678".
        return BRegexUtils.isMobilePhoneNumber(phoneNumber) ? phoneNumber.substring(0, phoneNumber.length() - phoneNumber.substring(3).length()) + "****" + phoneNumber.substring(7) : phoneNumber;
    }

    /**
     * 隐藏邮箱中间部分
     */
    public static String hideEmail(String email) {
        if (BRegexUtils.isEmail(email)) {
            String ex = email.substring(0, email.indexOf("@"));
            // pos is a third of the local part, and the characters from pos up to length - pos are
            // starred: "abcdef" (pos 2) becomes "ab**ef". A one- or two-character local part gives
            // pos 0, so all of it is starred.
            int pos = ex.length() / 3;
            StringBuilder builder = new StringBuilder(ex);
            for (int i = pos; i < ex.length() - pos; i++) {
                builder.setCharAt(i, '*');
            }
            email = builder.append(email.substring(email.indexOf("@"))).toString();
        }
        return email;
    }

    /**
     * 格式化金钱，long类型数据
     */
    public static String formatMoney(long x) {
        DecimalFormat format = new DecimalFormat("0.00");
        // The input is in cents: 12345 becomes "123.45" and 5 becomes "0.05".
        return format.format((double) x / 100);
    }

    /**
     * 格式化金钱，float类型数据
     */
    public static String formatMoneyType(float x) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Same pattern without scaling: 3.5f becomes "3.50".
        return format.format((double) x);
    }
}
