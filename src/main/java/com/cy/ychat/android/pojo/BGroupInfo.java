/*
 * Group details as Gson fills them from JSON. The class is Serializable, so a whole instance can
 * be written to a stream or a Bundle. Its getters and setters are plain field access with no
 * checks.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 群组信息
 */

public class BGroupInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field makes earlier serialized copies unreadable.
     */
    private String error;
    private String groupId;
    private String groupName;
    private String groupHeadPortrait;
    private String groupNotice;
    private String groupUrl; //商城的
    /**
     * Stored as a long, so values above int's limit of 2,147,483,647 fit without overflow.
     */
    private long groupNoticeTime;
    private String myNickNameInGroup;
    /**
     * These settings are ints rather than booleans, so they carry whatever number the server
     * sends; BModifyGroupReq sends isCanTalk and isAddFriend in the same form.
     */
    private int amIMaster;
    private int needInvite;
    private int isCanTalk;
    private int isAddFriend;
    private int isAdmin;
    private int canGetRed;
    /**
     * Stored separately from members and never checked against members.size(), so the two can
     * disagree, for instance when members is null.
     */
    private int memberQuantity;
    /**
     * Gson fills this List with an ArrayList, which is Serializable; a list type that is not
     * Serializable would make serializing the group fail.
     */
    private List<BUserInfo> members;


    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public long getGroupNoticeTime() {
        return groupNoticeTime;
    }

    public void setGroupNoticeTime(long groupNoticeTime) {
        this.groupNoticeTime = groupNoticeTime;
    }

    public String getGroupHeadPortrait() {
        return groupHeadPortrait;
    }

    public void setGroupHeadPortrait(String groupHeadPortrait) {
        this.groupHeadPortrait = groupHeadPortrait;
    }

    public void setMemberQuantity(int memberQuantity) {
        this.memberQuantity = memberQuantity;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public int getAmIMaster() {
        return amIMaster;
    }

    public void setAmIMaster(int amIMaster) {
        this.amIMaster = amIMaster;
    }

    public String getMyNickNameInGroup() {
        return myNickNameInGroup;
    }

    public void setMyNickNameInGroup(String myNickNameInGroup) {
        this.myNickNameInGroup = myNickNameInGroup;
    }

    public int getNeedInvite() {
        return needInvite;
    }

    public void setNeedInvite(int needInvite) {
        this.needInvite = needInvite;
    }

    public int getMemberQuantity() {
        return memberQuantity;
    }

    public List<BUserInfo> getMembers() {
        return members;
    }

    public void setMembers(List<BUserInfo> members) {
        this.members = members;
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

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getCanGetRed() {
        return canGetRed;
    }

    public void setCanGetRed(int canGetRed) {
        this.canGetRed = canGetRed;
    }
}
