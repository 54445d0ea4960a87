/*
 * Request object that pairs the cart ids to delete with a version number.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

//设置用户删除购物车中的东西
//传入的类
public class BDelCartReq {

    /**
     * cartId : []
     * version : 0
     */
    ArrayList<Integer> cartId;
    int version;

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public BDelCartReq(ArrayList<Integer> cartId, int version) {
        this.cartId = cartId;
        this.version = version;
    }

    public ArrayList<Integer> getCartId() {
        return cartId;
    }

    public void setCartId(ArrayList<Integer> cartId) {
        this.cartId = cartId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
