/*
 * Response payload of the recommended-goods calls; it has no setter, so outside code can only read
 * the list.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BGetRecommendList {
    private ArrayList<BRecommendInfo> recommendList;

    public ArrayList<BRecommendInfo> getRecommendList() {
        return recommendList;
    }
}
