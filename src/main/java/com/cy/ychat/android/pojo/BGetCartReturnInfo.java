/*
 * Response payload of getCardReturnInfo: counts, fee values and the cart entries of the requested
 * page.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

/**
 * 返回商品购物车中的信息
 */

public class BGetCartReturnInfo {

    /**
     * Total : 3
     * Num : 0
     * express : 0
     * notExpress : 0
     * cartList : []
     */
    private int Total;
    /**
     * Total and Num are capitalised to match their JSON keys, since Gson maps by field name.
     */
    private int Num;
    /**
     * Only express is a float, so a fractional value such as 12.5 is kept; the int fields would
     * reject it.
     */
    private float express;
    private int notExpress; //不提供邮寄
    /**
     * Left null when the key is missing.
     */
    private ArrayList<BCartInfo> cartList; //购物车中的详细信息

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public float getExpress() {
        return express;
    }

    public void setExpress(float express) {
        this.express = express;
    }

    public int getNotExpress() {
        return notExpress;
    }

    public void setNotExpress(int notExpress) {
        this.notExpress = notExpress;
    }

    public ArrayList<BCartInfo> getCartList() {
        return cartList;
    }

    public void setCartList(ArrayList<BCartInfo> cartList) {
        this.cartList = cartList;
    }
}
