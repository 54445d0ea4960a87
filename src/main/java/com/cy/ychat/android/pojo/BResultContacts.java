/*
 * Result whose data wraps an ArrayList of BUserInfo friends. Check both data and friends for null
 * before use.
 */
package com.cy.ychat.android.pojo;

import java.util.ArrayList;

public class BResultContacts extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<BUserInfo> friends;

        public ArrayList<BUserInfo> getFriends() {
            return friends;
        }
    }
}
