/*
 * Extends BResultBase with a data list of bank card entries, which Gson leaves null when the key
 * is absent.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BBResultBankCardList  extends BResultBase{

    private ArrayList<BBankCardListInfo> data;


    public ArrayList<BBankCardListInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BBankCardListInfo> data) {
        this.data = data;
    }
}
