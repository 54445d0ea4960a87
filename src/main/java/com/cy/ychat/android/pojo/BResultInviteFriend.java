/*
 * Result whose data holds the int isNeedGroupCreaterSure; getData returns null when no data object
 * was parsed.
 */
package com.cy.ychat.android.pojo;

public class BResultInviteFriend extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int isNeedGroupCreaterSure;

        public int getIsNeedGroupCreaterSure() {
            return isNeedGroupCreaterSure;
        }
    }
}
