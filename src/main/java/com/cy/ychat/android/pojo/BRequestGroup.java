/*
 * Group request body. The constructor hands the Context to BRequestBase, which loads the saved
 * token when the Context is non-null. Setters then fill the group fields, and any field left unset
 * stays null.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

import java.util.List;

public class BRequestGroup extends BRequestBase {
    private String groupId;
    private String groupName;
    private String groupNotice;
    private String groupUrl;
    /**
     * Kept as a String rather than a boolean, so the exact text passed to setNeedInvite is what
     * the body holds.
     */
    private String needInvite;
    private String inviteId;
    /**
     * Stored by reference, so the caller's later edits to the list carry over into this request.
     */
    private List<String> userIds;

    public BRequestGroup(Context context) {
        super(context);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public void setNeedInvite(String needInvite) {
        this.needInvite = needInvite;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
