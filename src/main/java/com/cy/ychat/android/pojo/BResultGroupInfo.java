/*
 * Result carrying one BGroupInfo alongside the inherited success flag and error.
 */
package com.cy.ychat.android.pojo;

public class BResultGroupInfo extends BResultBase {

    private BGroupInfo data;

    public BGroupInfo getData() {
        return data;
    }

    public void setData(BGroupInfo data) {
        this.data = data;
    }
}
