/*
 * Write-only request body of token and metainfo strings, both null until their setters run.
 */
package com.cy.ychat.android.pojo;

public class BFaceAuthenticationReq {
    private String token;
    private String metainfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMetainfo(String metainfo) {
        this.metainfo = metainfo;
    }
}
