/*
 * Write-only request body built with setters: an Integer list of cart ids, distribution,
 * addressid, userId and version. No code here reads the fields back.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BClearCommodityReq {
    private ArrayList<Integer> cartList;
    private String distribution;
    /**
     * addressid and version are ints, so a value that was never set goes out as 0 rather than
     * being absent.
     */
    private int addressid;
    private String userId;
    private int version;

    public void setCartList(ArrayList<Integer> cartList) {
        this.cartList = cartList;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
