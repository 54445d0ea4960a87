/*
 * Result listing entries under data.newFriends. Each NewFriendItem holds a msgId, a message, int
 * makingStatus and isSender codes, and the other user's BUserInfo.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class BResultNewFriend extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<NewFriendItem> newFriends;

        public ArrayList<NewFriendItem> getNewFriends() {
            return newFriends;
        }
    }

    /**
     * Serializable so that an entry can be passed whole, for example as a Bundle extra. This works
     * only if BUserInfo is Serializable too; otherwise serialization throws at runtime.
     */
    public static class NewFriendItem implements Serializable {
        private String msgId;
        private String message;
        private int makingStatus;
        private int isSender;
        private BUserInfo friendInfo;

        public String getMsgId() {
            return msgId;
        }

        public String getMessage() {
            return message;
        }

        public int getMakingStatus() {
            return makingStatus;
        }

        public int getIsSender() {
            return isSender;
        }

        public BUserInfo getFriendInfo() {
            return friendInfo;
        }
    }
}
