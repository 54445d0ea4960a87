/*
 * Read-only recommended commodity, filled by reflection. It has the shape of BBannerGoodInfo, but
 * with salesUnit in place of buynum.
 */
package com.cy.ychat.android.pojo;

public class BRecommendInfo {
    private int commodityId;
    private String title;
    private String cover;
    private float price;
    private String salesUnit;

    public int getCommodityId() {
        return commodityId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public float getPrice() {
        return price;
    }

    public String getSalesUnit() {
        return salesUnit;
    }
}
