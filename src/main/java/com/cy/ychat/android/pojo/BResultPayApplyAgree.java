/*
 * Result carrying one BPayApplyAgreeReturnInfo alongside the inherited success flag and error.
 */
package com.cy.ychat.android.pojo;

public class BResultPayApplyAgree extends BResultBase {

    BPayApplyAgreeReturnInfo data;

    public BPayApplyAgreeReturnInfo getData() {
        return data;
    }

    public void setData(BPayApplyAgreeReturnInfo data) {
        this.data = data;
    }
}
