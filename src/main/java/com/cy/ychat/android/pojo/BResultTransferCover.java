/*
 * Result for a transfer's details: Data holds the receiver's nickname and note name, who
 * transferred, the amount, a status code, the trading id and two timestamps. Data is Serializable,
 * and since every field is a String, long or int, it needs nothing else to serialize.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;

/**
 * 转账详情
 */
public class BResultTransferCover extends BResultBase {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * Two separate names for the receiver are kept side by side; this class does not choose
         * which one to show.
         */
        private String transferToNickName;
        private String transferToNoteName;

        /**
         * sureTime and createTime are longs; no unit or conversion is applied here.
         */
        private long sureTime;
        private String transferUserId;
        private long createTime;
        private long money;
        /**
         * An int code whose values are not checked in this class.
         */
        private int status;
        private String tradingId;

        public String getTransferToNickName() {
            return transferToNickName;
        }

        public void setTransferToNickName(String transferToNickName) {
            this.transferToNickName = transferToNickName;
        }

        public String getTransferToNoteName() {
            return transferToNoteName;
        }

        public void setTransferToNoteName(String transferToNoteName) {
            this.transferToNoteName = transferToNoteName;
        }

        public long getSureTime() {
            return sureTime;
        }

        public void setSureTime(long sureTime) {
            this.sureTime = sureTime;
        }

        public String getTransferUserId() {
            return transferUserId;
        }

        public void setTransferUserId(String transferUserId) {
            this.transferUserId = transferUserId;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTradingId() {
            return tradingId;
        }

        public void setTradingId(String tradingId) {
            this.tradingId = tradingId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
