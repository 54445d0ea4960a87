/*
 * Holds one saved address and carries it between Android components as a Parcelable. writeToParcel
 * writes the nine fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Apart from status, which has a setter, fields get
 * values only from a parcel or through reflection on the no-argument constructor.
 */
package com.cy.ychat.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class BAddressInfo implements Parcelable {
    private int id;
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String street;
    private String address;
    private int status;

    public BAddressInfo() {
    }

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A mismatch shifts every later field, for
     * example reading a string where the int id was written.
     */
    protected BAddressInfo(Parcel in) {
        id = in.readInt();
        consignee = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        street = in.readString();
        address = in.readString();
        // status is last in both lists. A new field must be added at the same position in
        // writeToParcel and here.
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(consignee);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs this public static field named CREATOR. Without it, rebuilding
     * the object from a parcel fails.
     */
    public static final Creator<BAddressInfo> CREATOR = new Creator<BAddressInfo>() {
        @Override
        public BAddressInfo createFromParcel(Parcel in) {
            return new BAddressInfo(in);
        }

        @Override
        public BAddressInfo[] newArray(int size) {
            return new BAddressInfo[size];
        }
    };
}
