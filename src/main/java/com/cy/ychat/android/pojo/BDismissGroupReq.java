/*
 * Request body carrying only a token, fixed in the constructor.
 */
package com.cy.ychat.android.pojo;

public class BDismissGroupReq {
    private String token;

    public BDismissGroupReq(String token) {
        this.token = token;
    }
}
