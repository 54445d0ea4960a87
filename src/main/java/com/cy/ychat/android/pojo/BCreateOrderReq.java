/*
 * Write-only order request body, filled field by field through setters and read by no code here.
 * It mixes id types: myCouponid is a String, while addressid and invoiceid are ints. It also has a
 * float totalPrice and int fee and time fields. Primitive fields keep their defaults, so any
 * setter that is not called still leaves 0 in the body, indistinguishable from a real zero.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BCreateOrderReq {
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * in this request.
     */
    private ArrayList<Integer> cartList;
    private String consignee;
    private String mobilePhone;
    private String address;
    private int addressid;
    private String distribution;
    private String remark;
    /**
     * A float, so amounts such as 0.1 are stored inexactly. totalPrice is not checked against the
     * cart here.
     */
    private float totalPrice;
    private String userId;
    private int payType;
    private int convertType;
    private String myCouponid;
    private String leaveMsg;
    private int expressFee;
    private int deliveryTime;
    private int invoiceid;
    private int carriage;
    private int version;

    public void setCartList(ArrayList<Integer> cartList) {
        this.cartList = cartList;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setConvertType(int convertType) {
        this.convertType = convertType;
    }

    public void setMyCouponid(String myCouponid) {
        this.myCouponid = myCouponid;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    public void setExpressFee(int expressFee) {
        this.expressFee = expressFee;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setInvoiceid(int invoiceid) {
        this.invoiceid = invoiceid;
    }

    public void setCarriage(int carriage) {
        this.carriage = carriage;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
