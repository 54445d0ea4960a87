/*
 * Wraps one string-to-string map; the getter returns that same map object, not a copy.
 */
package com.cy.ychat.android.pojo;

import java.util.Map;

public class Emoticon {
    private Map<String, String> emoticon;

    public Map<String, String> getEmoticon() {
        return emoticon;
    }
}
