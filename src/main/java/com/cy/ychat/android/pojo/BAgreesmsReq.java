/*
 * Request carrying a token and an account number, both set by the constructor and exposed through
 * plain getters and setters.
 */
package com.cy.ychat.android.pojo;

public class BAgreesmsReq {

    /**
     * token :
     * acctno :
     */
    String token;

    String acctno;

    public BAgreesmsReq(String token, String acctno) {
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
