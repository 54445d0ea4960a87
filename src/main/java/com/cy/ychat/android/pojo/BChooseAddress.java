/*
 * Read-only pair of re_code and re_name strings, filled only by reflection.
 */
package com.cy.ychat.android.pojo;

public class BChooseAddress {
    private String re_code;
    private String re_name;

    public String getRe_code() {
        return re_code;
    }

    public String getRe_name() {
        return re_name;
    }
}
