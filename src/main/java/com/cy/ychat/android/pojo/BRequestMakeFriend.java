/*
 * Friend request body holding the token that BRequestBase loads from a non-null Context. The
 * friend id, message, noteName, inviteId, msgId and a phone list are set through setters, and any
 * field left unset stays null.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

import java.util.List;

public class BRequestMakeFriend extends BRequestBase {
    private String friendUserId;
    private String message;
    private String noteName;
    private String inviteId;
    private String msgId;
    /**
     * Stored by reference, so edits to the caller's list after setMobilePhones show up here.
     */
    private List<String> mobilePhones;

    public BRequestMakeFriend(Context context) {
        super(context);
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }
}
