/*
 * Result whose data holds only a groupId string; data is null when the answer carries none.
 */
package com.cy.ychat.android.pojo;

public class BResultCreateGroup extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String groupId;

        public String getGroupId() {
            return groupId;
        }
    }
}
