/*
 * Result with untyped data: a Map from string keys to whatever values were parsed.
 */
package com.cy.ychat.android.pojo;

import java.util.Map;

public class BResultFaceAuthInfo extends BResultBase {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
