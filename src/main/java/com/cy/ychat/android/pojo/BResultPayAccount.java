/*
 * Result whose Data holds alipayAccount, alipayName, weixinAccount and weixinName, the same four
 * account fields that BRequestPay can send.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;

public class BResultPayAccount extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Serializable so the whole account block can travel through Java serialization, such as a
     * Bundle extra. Its String fields need nothing more.
     */
    public static class Data implements Serializable {
        private String alipayAccount;
        private String alipayName;
        private String weixinAccount;
        private String weixinName;

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public String getWeixinAccount() {
            return weixinAccount;
        }

        public String getWeixinName() {
            return weixinName;
        }
    }
}
