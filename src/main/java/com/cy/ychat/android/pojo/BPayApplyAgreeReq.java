/*
 * Request carrying a token, an account number and an amount, all three set by the constructor.
 */
package com.cy.ychat.android.pojo;

public class BPayApplyAgreeReq {

    /**
     * token :
     * acctno :
     * money : 0
     */
    String token;
    String acctno;
    /**
     * Stored as an int, so the amount has no fractional part; the sample value in the comment
     * above is 0.
     */
    int money;

    public BPayApplyAgreeReq(String token, String acctno, int money) {
        this.token = token;
        this.acctno = acctno;
        this.money = money;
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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
