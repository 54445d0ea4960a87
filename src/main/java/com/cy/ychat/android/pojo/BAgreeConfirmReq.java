/*
 * Bundles a token, an apply id and a code, set once in the constructor. No member reads or changes
 * them afterwards.
 */
package com.cy.ychat.android.pojo;

public class BAgreeConfirmReq {
    private String token;
    private String applyId;
    private String code;

    public BAgreeConfirmReq(String token, String applyId, String code) {
        this.token = token;
        this.applyId = applyId;
        this.code = code;
    }
}
