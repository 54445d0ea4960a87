/*
 * Write-only request body of orderId, userId, an int payType and an int version, set through
 * setters. payType and version stay 0 when never set.
 */
package com.cy.ychat.android.pojo;

public class BPayForReq {
    private String orderId;
    private String userId;
    private int payType;
    private int version;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
