/*
 * Read-only pair of a code string and a state string, with no setters.
 */
package com.cy.ychat.android.pojo.auth;

public class BAuthCode {
    private String code;
    private String state;

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }
}
