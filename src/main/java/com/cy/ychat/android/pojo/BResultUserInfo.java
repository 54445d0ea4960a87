/*
 * Result carrying one BUserInfo alongside the inherited success flag and error message.
 */
package com.cy.ychat.android.pojo;

public class BResultUserInfo extends BResultBase {

    private BUserInfo data;

    public BUserInfo getData() {
        return data;
    }

    public void setData(BUserInfo data) {
        this.data = data;
    }
}
