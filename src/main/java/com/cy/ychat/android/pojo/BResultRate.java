/*
 * Result whose data holds a long wallet, a double withdrawCashCashRate and an int
 * withdrawChannelFee. Nothing here combines these values, so any fee arithmetic happens in the
 * callers.
 */
package com.cy.ychat.android.pojo;

public class BResultRate extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private long wallet;
        private double withdrawCashCashRate;
        private int withdrawChannelFee;

        public long getWallet() {
            return wallet;
        }

        public double getWithdrawCashCashRate() {
            return withdrawCashCashRate;
        }

        public int getWithdrawChannelFee() {
            return withdrawChannelFee;
        }
    }
}
