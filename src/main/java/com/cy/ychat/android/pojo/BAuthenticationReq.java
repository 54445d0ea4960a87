/*
 * Carries a token with an id number, account name and mobile, all fixed by the constructor, which
 * stores them without checks.
 */
package com.cy.ychat.android.pojo;

public class BAuthenticationReq {
    private String token;
    private String idno;
    private String acctname;
    private String mobile;

    public BAuthenticationReq(String token, String idno, String acctname, String mobile) {
        this.token = token;
        this.idno = idno;
        this.acctname = acctname;
        this.mobile = mobile;
    }
}
