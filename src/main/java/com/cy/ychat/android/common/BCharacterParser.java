package com.cy.ychat.android.common;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.nio.charset.Charset;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Turns Chinese text into pinyin initials (lower case) for sorting and search. The common
 * characters of GB2312 level 1 are ordered by pinyin, so each initial is found from its code.
 */
public class BCharacterParser {

    private static final BCharacterParser INSTANCE = new BCharacterParser();
    // GB2312 area/position codes where each initial starts (level 1 ends before 5590).
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static Charset gb2312;

    static {
        try {
            gb2312 = Charset.forName("GB2312");
        } catch (Exception e) {
            gb2312 = null;
        }
    }

    public static BCharacterParser getInstance() {
        return INSTANCE;
    }

    /** Pinyin initials of every Chinese character; other characters are kept as they are. */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c < 0x80 ? c : initialOf(c));
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        if (gb2312 == null) {
            return c;
        }
        byte[] b = String.valueOf(c).getBytes(gb2312);
        if (b.length != 2) {
            return c;
        }
        int code = ((b[0] & 0xff) - 0xa0) * 100 + ((b[1] & 0xff) - 0xa0);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return INITIALS[i];
            }
        }
        return c;
    }

    /** The content with every occurrence of filter coloured. */
    public CharSequence getColoredChattingRecord(String filter, MessageContent message) {
        if (!(message instanceof TextMessage)) {
            return "";
        }
        String content = ((TextMessage) message).getContent();
        SpannableString span = new SpannableString(content);
        if (filter == null || filter.isEmpty()) {
            return span;
        }
        int from = 0;
        int idx;
        while ((idx = content.indexOf(filter, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#1AAD19")), idx, idx + filter.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = idx + filter.length();
        }
        return span;
    }
}
