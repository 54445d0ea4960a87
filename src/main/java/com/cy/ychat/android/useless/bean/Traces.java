package com.cy.ychat.android.useless.bean;

/**
 * One logistics trace entry: where and when the parcel was handled.
 */
public class Traces {

    private String acceptStation;
    private String acceptTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }
}
