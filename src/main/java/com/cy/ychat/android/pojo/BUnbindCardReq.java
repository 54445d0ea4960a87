/*
 * Pairs a token with an acctno string as one request object.
 */
package com.cy.ychat.android.pojo;

/**
 * 解绑银行卡
 */
public class BUnbindCardReq {

    String token;
    String acctno;

    /**
     * Both parameters are Strings, so reversing them compiles silently; token comes first.
     */
    public BUnbindCardReq(String token, String acctno) {
        this.token = token;
        this.acctno = acctno;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAcctno() {
        return acctno;
    }

    public void setAcctno(String acctno) {
        this.acctno = acctno;
    }
}
