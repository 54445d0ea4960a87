/*
 * Result of checking contacts: data wraps a list of CheckContactsItem, each pairing a contact's
 * BUserInfo with int flags for registration and friendship and, for friends, their friend
 * BUserInfo.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class BResultCheckContacts extends BResultBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike CheckContactsItem; friends is null until set and is stored as
     * given.
     */
    public static class Data {

        private ArrayList<CheckContactsItem> friends;

        public ArrayList<CheckContactsItem> getFriends() {
            return friends;
        }

        public void setFriends(ArrayList<CheckContactsItem> friends) {
            this.friends = friends;
        }
    }


    /**
     * Implements Serializable, so Java serialization of an item also needs BUserInfo to be
     * serializable, otherwise it throws NotSerializableException at runtime.
     */
    public static class CheckContactsItem implements Serializable {

        /**
         * 联系人信息
         * */
        private BUserInfo contactInfo;

        /**
         * 是否已经是好友，1为是，0为尚未
         * */
        private int isMyFriend;

        /**
         * 该用户是否已经注册为ychat用户 ；1为是，0为否
         * */
        private int hasRegistered;

        /**
         * 该用户的好友信息，如果不是好友，该信息为null
         * */
        private BUserInfo friendInfo;


        public BUserInfo getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(BUserInfo contactInfo) {
            this.contactInfo = contactInfo;
        }

        /**
         * Returns the raw int flag, not a boolean; callers compare it with 1 as described on the
         * field.
         */
        public int getIsMyFriend() {
            return isMyFriend;
        }

        public void setIsMyFriend(int isMyFriend) {
            this.isMyFriend = isMyFriend;
        }

        public int getHasRegistered() {
            return hasRegistered;
        }

        public void setHasRegistered(int hasRegistered) {
            this.hasRegistered = hasRegistered;
        }

        public BUserInfo getFriendInfo() {
            return friendInfo;
        }

        public void setFriendInfo(BUserInfo friendInfo) {
            this.friendInfo = friendInfo;
        }

    }

}
