/*
 * Result whose data wraps a list of BUserInfo entries named blackUsers. Both data and the list can
 * be null when absent.
 */
package com.cy.ychat.android.pojo;

import java.util.List;

public class BResultBlackList extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<BUserInfo> blackUsers;

        public List<BUserInfo> getBlackUsers() {
            return blackUsers;
        }
    }
}
