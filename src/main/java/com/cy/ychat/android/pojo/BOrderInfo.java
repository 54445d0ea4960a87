/*
 * Read-only order summary, filled only by reflection: name, int num, float payPrice, distribution,
 * int status and a createTime string.
 */
package com.cy.ychat.android.pojo;

public class BOrderInfo {
    private String name;
    private int num;
    private float payPrice;
    private String distribution;
    /**
     * A raw int code; nothing here maps it to a meaning.
     */
    private int status;
    private String createTime;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public String getDistribution() {
        return distribution;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
