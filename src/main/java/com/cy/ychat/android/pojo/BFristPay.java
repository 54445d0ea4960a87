/*
 * Request body of a token, an int payAmount and a bankCode, all fixed by the constructor.
 */
package com.cy.ychat.android.pojo;

public class BFristPay {
    private String token;
    private int payAmount;
    private String bankCode;

    public BFristPay(String token, int payAmount, String bankCode) {
        this.token = token;
        this.payAmount = payAmount;
        this.bankCode = bankCode;
    }
}
