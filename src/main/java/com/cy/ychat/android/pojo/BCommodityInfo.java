/*
 * Plain data holder for a product's detail fields, which Gson fills by matching JSON keys to the
 * field names.
 */
package com.cy.ychat.android.pojo;

/**
 * 商品详情信息
 */

public class BCommodityInfo {

    /**
     * shelfLife : 123
     * placeOfOrigin : 12
     * spec : ddd
     * other : null
     * buynum : 10000
     * gooddetails : ;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;
     */
    private String shelfLife;
    private String placeOfOrigin;
    private String spec;
    /**
     * Typed Object, so Gson keeps a JSON null as null, turns a JSON object into a map and turns a
     * number into a Double.
     */
    private Object other;
    /**
     * An absent key leaves buynum at 0.
     */
    private int buynum;
    /**
     * Held as one raw String; nothing here splits or parses it.
     */
    private String gooddetails;

    public String getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    public int getBuynum() {
        return buynum;
    }

    public void setBuynum(int buynum) {
        this.buynum = buynum;
    }

    public String getGooddetails() {
        return gooddetails;
    }

    public void setGooddetails(String gooddetails) {
        this.gooddetails = gooddetails;
    }
}
