/*
 * Bundles a token with an account number, id number, account name and mobile, all fixed by the
 * constructor. They are stored without checks, so null or empty values pass through.
 */
package com.cy.ychat.android.pojo;

public class BAgreeapplyReq {
    private String token;
    private String acctno;
    private String idno;
    private String acctname;
    private String mobile;

    public BAgreeapplyReq(String token, String acctno, String idno, String acctname, String mobile) {
        this.token = token;
        this.acctno = acctno;
        this.idno = idno;
        this.acctname = acctname;
        this.mobile = mobile;
    }
}
