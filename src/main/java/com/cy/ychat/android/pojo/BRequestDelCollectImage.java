/*
 * Request object that adds an int msgId to whatever BRequestBase builds from the Context; msgId
 * stays 0 until setMsgId is called.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

public class BRequestDelCollectImage extends BRequestBase {

    public BRequestDelCollectImage(Context context) {
        super(context);
    }

    private int msgId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
