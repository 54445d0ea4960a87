/*
 * Read-only bank card record with acctno, acctname, bankname, idno, mobile and tokenno as strings.
 * There are no setters, so the fields can only be filled by reflection, such as JSON parsing.
 */
package com.cy.ychat.android.pojo;

public class BBankCardListInfo {
    private String acctno;
    private String acctname;
    private String bankname;
    private String idno;
    private String mobile;
    private String tokenno;

    public String getAcctno() {
        return acctno;
    }

    public String getAcctname() {
        return acctname;
    }

    public String getBankname() {
        return bankname;
    }

    public String getIdno() {
        return idno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTokenno() {
        return tokenno;
    }
}
