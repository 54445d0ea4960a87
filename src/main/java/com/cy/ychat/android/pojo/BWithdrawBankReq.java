/*
 * Request body for a bank withdrawal: a token, an account number, a whole-number amount and the
 * pay password, each set by its own setter, with no getters.
 */
package com.cy.ychat.android.pojo;

public class BWithdrawBankReq {
    private String token;
    private String acctno;
    private long money;
    private String payPassword;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAcctno(String acctno) {
        this.acctno = acctno;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
