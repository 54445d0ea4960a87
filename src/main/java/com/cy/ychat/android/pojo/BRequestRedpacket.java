/*
 * Request object that adds a redEnvelopeId string to what BRequestBase builds from the Context;
 * the id is null until setRedEnvelopeId is called.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

public class BRequestRedpacket extends BRequestBase {

    public BRequestRedpacket(Context context) {
        super(context);
    }

    private String redEnvelopeId;

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }
}
