/*
 * Read-only nesting of Charge, Credential and Alipay that ends in the orderInfo string. Any level
 * stays null when absent, so check each getter's result before going deeper.
 */
package com.cy.ychat.android.pojo;

public class BPayForReturnInfo {
    private Charge charge;

    public Charge getCharge() {
        return charge;
    }

    public static class Charge {
        private Credential credential;

        public Credential getCredential() {
            return credential;
        }
    }

    public static class Credential {
        private Alipay alipay;

        public Alipay getAlipay() {
            return alipay;
        }
    }

    public static class Alipay {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
