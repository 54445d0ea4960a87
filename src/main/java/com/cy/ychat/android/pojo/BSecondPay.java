/*
 * Carries a token, an amount as text and a pay channel, all set once by the constructor; there are
 * no getters.
 */
package com.cy.ychat.android.pojo;

public class BSecondPay {
    private String token;
    private String money;
    private String payChannel;

    public BSecondPay(String token, String money, String payChannel) {
        this.token = token;
        this.money = money;
        this.payChannel = payChannel;
    }
}
