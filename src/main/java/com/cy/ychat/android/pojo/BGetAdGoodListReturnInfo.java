/*
 * Response payload of getAdGoodList: one page of banner goods plus a count.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BGetAdGoodListReturnInfo {
    ArrayList<BBannerGoodInfo> banner;
    /**
     * Capitalised so that Gson matches the JSON key Total.
     */
    int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public ArrayList<BBannerGoodInfo> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<BBannerGoodInfo> banner) {
        this.banner = banner;
    }
}
