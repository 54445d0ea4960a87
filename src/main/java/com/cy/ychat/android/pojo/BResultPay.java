/*
 * Holds one Data object whose fields are read-only and filled by reflection. Fields absent from an
 * answer stay null, or 0 for money.
 */
package com.cy.ychat.android.pojo;

/** Answer of the pay calls (recharge, red packets, transfers, gather, pay password check): data holds what each call returns. */
public class BResultPay extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A raw String, not a parsed object, so any structure inside it must be parsed by whoever
         * reads it.
         */
        private String charge;
        private String redEnvelopeId;
        private String tradingId;
        private String receiptUrl;
        /**
         * BRequestPay has a field of the same name, so a value received here can be set on a later
         * request.
         */
        private String disposableGuid;
        /**
         * A long, the same type as BRequestPay.money.
         */
        private long money;
        private String userId;
        private String nickName;
        private String noteName;
        private String headPortrait;

        public String getCharge() {
            return charge;
        }

        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }

        public String getTradingId() {
            return tradingId;
        }

        public String getReceiptUrl() {
            return receiptUrl;
        }

        public String getDisposableGuid() {
            return disposableGuid;
        }

        public long getMoney() {
            return money;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNoteName() {
            return noteName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
