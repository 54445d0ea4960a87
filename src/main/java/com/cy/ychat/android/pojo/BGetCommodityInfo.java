/*
 * Read-only commodity details, filled only by reflection: title, float price, salesUnit, int
 * stock, detail text, goodsType, a picture list and a nested BCommodityInfo.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BGetCommodityInfo {
    private String title;
    private float price;
    private String salesUnit;
    private int stock;
    private String detail;
    /**
     * A boxed Integer, unlike stock, so it can be null when absent; unboxing it into an int then
     * throws a NullPointerException.
     */
    private Integer goodsType;
    private ArrayList<String> pictures;
    private BCommodityInfo commodityInfo;

    public String getTitle() {
        return title;
    }

    public float getPrice() {
        return price;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public int getStock() {
        return stock;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public BCommodityInfo getCommodityInfo() {
        return commodityInfo;
    }
}
