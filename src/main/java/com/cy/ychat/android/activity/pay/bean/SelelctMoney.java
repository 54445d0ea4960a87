package com.cy.ychat.android.activity.pay.bean;

/**
 * A selectable amount, e.g. "50元", and whether it is selected.
 */
public class SelelctMoney {

    private String name;
    private boolean select;

    public SelelctMoney(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
