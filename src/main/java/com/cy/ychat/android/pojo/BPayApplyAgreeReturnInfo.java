/*
 * Holds an int result code plus order number, thpinfo, status and error strings, and is the data
 * payload of BResultPayApplyAgree. It implements Parcelable: writeToParcel flattens the five
 * fields in a fixed order, and CREATOR rebuilds an instance through the protected Parcel
 * constructor, which reads them back in that same order.
 */
package com.cy.ychat.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class BPayApplyAgreeReturnInfo implements Parcelable {

    int resCode;
    String orderNo;
    String thpinfo;
    String status;
    String error;

    /**
     * Stores all five values as given; null strings are kept and are later written and read back
     * as null by writeString and readString.
     */
    public BPayApplyAgreeReturnInfo(int resCode, String orderNo, String thpinfo, String status, String error) {
        this.resCode = resCode;
        this.orderNo = orderNo;
        this.thpinfo = thpinfo;
        this.status = status;
        this.error = error;


    }

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getThpinfo() {
        return thpinfo;
    }

    public void setThpinfo(String thpinfo) {
        this.thpinfo = thpinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes first, then the four strings; the Parcel constructor must read in exactly
        // this order, or values shift into the wrong fields.
        dest.writeInt(this.resCode);
        dest.writeString(this.orderNo);
        dest.writeString(this.thpinfo);
        dest.writeString(this.status);
        dest.writeString(this.error);

    }

    protected BPayApplyAgreeReturnInfo(Parcel in) {
        this.resCode = in.readInt();
        this.orderNo = in.readString();
        this.thpinfo = in.readString();
        this.status = in.readString();
        this.error = in.readString();

    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and typed arrays when
     * unparceling.
     */
    public static final Parcelable.Creator<BPayApplyAgreeReturnInfo> CREATOR = new Parcelable.Creator<BPayApplyAgreeReturnInfo>() {
        @Override
        public BPayApplyAgreeReturnInfo createFromParcel(Parcel source) {
            return new BPayApplyAgreeReturnInfo(source);
        }

        @Override
        public BPayApplyAgreeReturnInfo[] newArray(int size) {
            return new BPayApplyAgreeReturnInfo[size];
        }
    };
}
