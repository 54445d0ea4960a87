/*
 * Groups token, orderid, acctno and thpinfo strings into one mutable object, filled through the
 * constructor and changeable through setters; nothing here validates or copies them.
 */
package com.cy.ychat.android.pojo;

public class BPaySMSAgree {

    String token;
    String orderid;
    String acctno;
    String thpinfo;

    /**
     * All four parameters are Strings, so passing them in a different order still compiles;
     * callers must follow token, orderid, acctno, thpinfo.
     */
    public BPaySMSAgree(String token, String orderid, String acctno, String thpinfo) {
        this.token = token;
        this.orderid = orderid;
        this.acctno = acctno;
        this.thpinfo = thpinfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAcctno() {
        return acctno;
    }

    public void setAcctno(String acctno) {
        this.acctno = acctno;
    }

    public String getThpinfo() {
        return thpinfo;
    }

    public void setThpinfo(String thpinfo) {
        this.thpinfo = thpinfo;
    }
}
