/*
 * Request carrying a group's talk and add-friend settings together with the group id and a token;
 * the constructor sets all four fields.
 */
package com.cy.ychat.android.pojo;

public class BModifyGroupReq {

    /**
     * isCanTalk : 1
     * isAddFriend : 1
     * groupId : 默认群id
     * token : <token>
     */

    int isCanTalk;
    int isAddFriend;
    String groupId; //default room-id
    String token;

    /**
     * isCanTalk and isAddFriend are both int and come first in this order, so swapping the two
     * arguments still compiles and silently sends the wrong setting.
     */
    public BModifyGroupReq(int isCanTalk, int isAddFriend, String groupId, String token) {
        this.isCanTalk = isCanTalk;
        this.isAddFriend = isAddFriend;
        this.groupId = groupId;
        this.token = token;
    }

    public int getIsCanTalk() {
        return isCanTalk;
    }

    public void setIsCanTalk(int isCanTalk) {
        this.isCanTalk = isCanTalk;
    }

    public int getIsAddFriend() {
        return isAddFriend;
    }

    public void setIsAddFriend(int isAddFriend) {
        this.isAddFriend = isAddFriend;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
