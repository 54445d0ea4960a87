/*
 * Read-only holder of one float total, filled only by reflection.
 */
package com.cy.ychat.android.pojo;

public class BClearCommodityReturnInfo {
    private float total;

    public float getTotal() {
        return total;
    }
}
