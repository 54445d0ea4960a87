/*
 * Result of a user search: Data holds the found user's BUserInfo together with int flags for
 * whether they are already a friend and whether adding them needs verification.
 */
package com.cy.ychat.android.pojo;

public class BResultSearch extends BResultBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Implements neither Serializable nor Parcelable, so it cannot be put into a Bundle as it is.
     */
    public static class Data {
        private int isMyFriend;
        private int isNeedVerify;

        private BUserInfo friendInfo;

        public int getIsMyFriend() {
            return isMyFriend;
        }

        public void setIsMyFriend(int isMyFriend) {
            this.isMyFriend = isMyFriend;
        }

        public int getIsNeedVerify() {
            return isNeedVerify;
        }

        public void setIsNeedVerify(int isNeedVerify) {
            this.isNeedVerify = isNeedVerify;
        }

        public BUserInfo getFriendInfo() {
            return friendInfo;
        }

        public void setFriendInfo(BUserInfo friendInfo) {
            this.friendInfo = friendInfo;
        }
    }
}
