/*
 * Result carrying a list of BGroupInfo alongside the inherited success flag and error message.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BResultGroupList extends BResultBase {

    private ArrayList<BGroupInfo> data;

    public ArrayList<BGroupInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BGroupInfo> data) {
        this.data = data;
    }
}
