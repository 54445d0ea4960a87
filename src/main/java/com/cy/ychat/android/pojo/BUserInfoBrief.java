/*
 * Bundles a user's id, display name and portrait with an optional group, plus the name and id of
 * an inviter and of a sender. It is Serializable, and every field has a plain getter and setter.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;

/** The few facts about a user that the contact screens pass to each other. */
public class BUserInfoBrief implements Serializable {
    private String userId;
    /**
     * showName is stored as given; this class does not derive it from any other field.
     */
    private String showName;
    private String headPortrait;
    private String groupId;
    private String inviteUser;
    private String inviteUserId;
    /**
     * sendUser and sendUserId, like the invite pair above, are set one at a time, so nothing keeps
     * the name matching the id.
     */
    private String sendUser;
    private String sendUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getSendUser() {
        return sendUser;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
}
