/*
 * Holds a sortable friend row for a picker: the wrapped user, whether it is ticked, and whether it
 * may be ticked at all.
 */
package com.cy.ychat.android.pojo;

public class BSortSelectFriend extends BSortModelBase {
    private BUserInfo userInfo;
    private boolean selected;
    /**
     * Starts true, so a row can be selected unless a caller turns this off; selected starts false.
     */
    private boolean canSelect = true;

    public BUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
