/*
 * Response payload shared by both getOrderList overloads: one page of orders plus Total.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

//获取订单列表中返回的Pojo
public class BGetOrderListReturnInfo {

    /**
     * orderList : []
     * Total : 1
     */
    private ArrayList<BOrderInfo> orderList;
    /**
     * Capitalised so that Gson matches the JSON key Total.
     */
    private int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public ArrayList<BOrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<BOrderInfo> orderList) {
        this.orderList = orderList;
    }
}
