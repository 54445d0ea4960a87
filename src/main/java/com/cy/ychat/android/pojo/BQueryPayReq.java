/*
 * Request body of token and payId, both fixed in the constructor.
 */
package com.cy.ychat.android.pojo;

public class BQueryPayReq {
    private String token;
    private String payId;

    public BQueryPayReq(String token, String payId) {
        this.token = token;
        this.payId = payId;
    }
}
