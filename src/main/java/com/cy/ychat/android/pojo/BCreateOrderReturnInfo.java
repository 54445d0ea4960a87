/*
 * Holds the new order's id from createOrder as a String, the same type that payFor takes for
 * orderId.
 */
package com.cy.ychat.android.pojo;

/**
 * 创建订单的时候返回的消息
 */

public class BCreateOrderReturnInfo {
    /**
     * orderId : 6
     */
    String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
