/*
 * Extends BResultBase with an integer returnValue and a nested Data payload holding a client's
 * icon and name strings. Every field is reached through plain getters and setters, and returnValue
 * stays 0 until it is set.
 */
package com.cy.ychat.android.pojo.auth;

import com.cy.ychat.android.pojo.BResultBase;

public class BGetClientInfo extends BResultBase {

    private Data data;
    private int returnValue;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    /**
     * Static nested, so a Data can be created and filled without a BGetClientInfo instance around
     * it.
     */
    public static class Data {

        private String clientIcon;
        private String clientName;

        public String getClientIcon() {
            return clientIcon;
        }

        public void setClientIcon(String clientIcon) {
            this.clientIcon = clientIcon;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }
    }
}
