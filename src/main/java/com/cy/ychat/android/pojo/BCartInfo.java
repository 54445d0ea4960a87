/*
 * Cart entry in which cartid, the commodity data, the float price, salesUnit, num and distribution
 * are read-only, while select can also be changed through setSelect.
 */
package com.cy.ychat.android.pojo;

public class BCartInfo {
    private int cartid;
    private int commodityId;
    private String title;
    private String cover;
    private float price;
    private String salesUnit;
    private int num;
    private String distribution;
    /**
     * Defaults to false, so an entry starts unselected unless the incoming data sets it. setSelect
     * is the only member that writes it.
     */
    private boolean select;

    public int getCartid() {
        return cartid;
    }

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

    public int getNum() {
        return num;
    }

    public String getDistribution() {
        return distribution;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
