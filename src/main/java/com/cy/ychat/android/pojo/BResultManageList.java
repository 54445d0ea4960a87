/*
 * Result carrying a list of BManage alongside the inherited success flag and error message.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BResultManageList extends BResultBase {

    private ArrayList<BManage> data;

    public ArrayList<BManage> getData() {
        return data;
    }

    public void setData(ArrayList<BManage> data) {
        this.data = data;
    }
}
