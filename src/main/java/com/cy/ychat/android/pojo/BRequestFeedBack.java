/*
 * Feedback request body whose token is loaded by BRequestBase when the Context is non-null. The
 * remaining fields are set afterwards through setters.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

import java.util.List;

public class BRequestFeedBack extends BRequestBase {
    private int type;
    private String userId;
    private String groupId;
    private String content;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show up here.
     */
    private List<String> pictures;

    public BRequestFeedBack(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
