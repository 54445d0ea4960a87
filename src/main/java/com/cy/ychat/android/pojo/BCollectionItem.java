/*
 * Read-only collected-message entry with an int msgId and string fields for the sender id,
 * nickname, head portrait, image and createTime, filled only by reflection.
 */
package com.cy.ychat.android.pojo;

public class BCollectionItem {
    private int msgId;
    private String fromUserId;
    private String fromUserNickName;
    private String fromUserHeadPortrait;
    private String image;
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String createTime;

    public int getMsgId() {
        return msgId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserHeadPortrait() {
        return fromUserHeadPortrait;
    }

    public String getImage() {
        return image;
    }

    public String getCreateTime() {
        return createTime;
    }
}
