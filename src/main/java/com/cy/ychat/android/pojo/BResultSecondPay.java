/*
 * Result whose data holds a single payData string, handed to callers unparsed.
 */
package com.cy.ychat.android.pojo;

public class BResultSecondPay extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String payData;

        public String getPayData() {
            return payData;
        }
    }
}
