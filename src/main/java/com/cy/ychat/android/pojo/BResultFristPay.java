/*
 * Result whose data holds two read-only strings, type and an inner data. Both are null when
 * absent.
 */
package com.cy.ychat.android.pojo;

public class BResultFristPay extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String type;
        private String data;

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }
}
