/*
 * Groups token, acctno, orderNo, code and thpinfo strings into one mutable request object, filled
 * by the constructor and changeable by setters.
 */
package com.cy.ychat.android.pojo;

public class BSurePayReq {

    String token;
    String acctno;
    String orderNo;
    String code;
    String thpinfo;

    /**
     * All five parameters are Strings, so swapping two still compiles; the order is token, acctno,
     * orderNo, code, thpinfo, unlike BPaySMSAgree, which puts its order id before acctno.
     */
    public BSurePayReq(String token, String acctno, String orderNo, String code, String thpinfo) {
        this.token = token;
        this.acctno = acctno;
        this.orderNo = orderNo;
        this.code = code;
        this.thpinfo = thpinfo;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThpinfo() {
        return thpinfo;
    }

    public void setThpinfo(String thpinfo) {
        this.thpinfo = thpinfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
