/*
 * Read-only nickname, timestamp and money. With no setters, fields are filled only through
 * reflection and otherwise stay null or 0.
 */
package com.cy.ychat.android.pojo;

public class BAlipayRedpacketBean {
    private String nickname;
    private long timestamp;
    private long money;

    public String getNickname() {
        return nickname;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getMoney() {
        return money;
    }
}
