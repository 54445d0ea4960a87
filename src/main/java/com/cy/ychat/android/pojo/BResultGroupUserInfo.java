/*
 * Result carrying a list of BUserInfo alongside the inherited success flag and error message.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BResultGroupUserInfo extends BResultBase {

    private ArrayList<BUserInfo> data;

    public ArrayList<BUserInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BUserInfo> data) {
        this.data = data;
    }
}
