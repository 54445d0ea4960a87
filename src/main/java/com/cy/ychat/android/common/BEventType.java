package com.cy.ychat.android.common;

/**
 * Event classes posted on the EventBus between screens.
 */
public class BEventType {

    /** The friends list changed. */
    public static class UpdateFriendsList {
    }

    /** The new friend requests changed. */
    public static class UpdateNewFriendsList {
    }

    /** A new contact message arrived. */
    public static class NewContactsMsg {
    }

    /** Group data changed: which parts should be reloaded. */
    public static class UpdateGroupInfo {
        private final boolean groupListNeed;
        private final boolean groupInfoNeed;
        private final boolean groupUserInfoNeed;

        public UpdateGroupInfo(boolean groupListNeed, boolean groupInfoNeed, boolean groupUserInfoNeed) {
            this.groupListNeed = groupListNeed;
            this.groupInfoNeed = groupInfoNeed;
            this.groupUserInfoNeed = groupUserInfoNeed;
        }

        public boolean isGroupListNeed() {
            return groupListNeed;
        }

        public boolean isGroupInfoNeed() {
            return groupInfoNeed;
        }

        public boolean isGroupUserInfoNeed() {
            return groupUserInfoNeed;
        }
    }

    /** An information notification message's text. */
    public static class InfoMsg {
        private final String info;

        public InfoMsg(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }
    }

    /** The region chosen on the address screens. */
    public static class ChooseAddressSuccess {
        private final String province;
        private final String city;
        private final String area;
        private final String street;

        public ChooseAddressSuccess(String province, String city, String area, String street) {
            this.province = province;
            this.city = city;
            this.area = area;
            this.street = street;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }
    }
}
