/*
 * Result whose data holds one int, isAddFriend, which reads 0 when the field is absent.
 */
package com.cy.ychat.android.pojo;

public class BResultGroupSetting extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int isAddFriend;

        public int getIsAddFriend() {
            return isAddFriend;
        }
    }
}
