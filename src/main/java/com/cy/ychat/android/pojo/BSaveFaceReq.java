/*
 * Write-only request body of token and certifyId, both null until their setters run.
 */
package com.cy.ychat.android.pojo;

public class BSaveFaceReq {
    private String token;
    private String certifyId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
