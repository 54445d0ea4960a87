/*
 * Read-only commodity entry with an int id, a title, a cover, a float price and buynum. Its values
 * come only from reflection-based parsing.
 */
package com.cy.ychat.android.pojo;

public class BBannerGoodInfo {
    private int commodityId;
    private String title;
    private String cover;
    private float price;
    private int buynum;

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

    public int getBuynum() {
        return buynum;
    }
}
