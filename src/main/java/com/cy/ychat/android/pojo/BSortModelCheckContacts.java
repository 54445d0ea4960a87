/*
 * Pairs one CheckContactsItem with the sorting data inherited from BSortModelBase, so a
 * checked-contact result can be held wherever a BSortModelBase is expected.
 */
package com.cy.ychat.android.pojo;

public class BSortModelCheckContacts extends BSortModelBase {

    private BResultCheckContacts.CheckContactsItem checkContactsItem;

    public BResultCheckContacts.CheckContactsItem getCheckContactsItem() {
        return checkContactsItem;
    }

    public void setCheckContactsItem(BResultCheckContacts.CheckContactsItem checkContactsItem) {
        this.checkContactsItem = checkContactsItem;
    }
}
