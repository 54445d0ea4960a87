/*
 * Write-only request body with a token, a float money, an int payType, a title and a transferNo,
 * set only through setters. Unset strings stay null and unset numbers stay 0.
 */
package com.cy.ychat.android.pojo;

public class BCreateTradeReq {
    private String token;
    private float money;
    private int payType;
    private String title;
    private String transferNo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }
}
