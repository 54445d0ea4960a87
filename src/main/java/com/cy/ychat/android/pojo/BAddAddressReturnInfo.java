/*
 * Holds the id returned by addAddress and setDefaultAddress.
 */
package com.cy.ychat.android.pojo;

public class BAddAddressReturnInfo {

    /**
     * id：1
     */
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
