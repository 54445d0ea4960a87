/*
 * Result carrying a list of BCollectionItem alongside the inherited success flag and error.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BResultCollectionList extends BResultBase {

    private ArrayList<BCollectionItem> data;

    public ArrayList<BCollectionItem> getData() {
        return data;
    }

    public void setData(ArrayList<BCollectionItem> data) {
        this.data = data;
    }
}
