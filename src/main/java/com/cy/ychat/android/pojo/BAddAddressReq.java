/*
 * Collects an address's fields through setters only. No member reads them back, so the values can
 * only leave through reflection, such as a JSON serializer. Unset strings stay null, and unset id,
 * status and version stay 0.
 */
package com.cy.ychat.android.pojo;

public class BAddAddressReq {
    /**
     * Stays 0 unless setId is called, so 0 is what is sent when no id was given.
     */
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String street;
    private String address;
    private int status;
    private String userid;
    /**
     * An int like id and status, so it defaults to 0 rather than null when not set.
     */
    private int version;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
