/*
 * Result for one red packet's details: Data holds the packet's remark, totals, type, sender and
 * how much has been grabbed, plus a list of GrabberInfo records, one per grab with amount, time
 * and grabber. Both nested classes are Serializable, so a whole Data object, grabbers included,
 * can go through Java serialization when BUserInfo and the list implementation are serializable
 * too.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;
import java.util.List;

public class BResultRedPacketDetail extends BResultBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public static class Data implements Serializable {
        private String remark;
        /**
         * Money is kept as a long whole number, as are grabbedMoney here and in GrabberInfo; no
         * conversion happens in this class.
         */
        private long totalMoney;
        private int totalQuantity;
        private int redEnvelopeType;    // 红包类型 普通红包1 拼手气红包0
        /**
         * Stored as int, while GrabberInfo.grabbedTime is a long.
         */
        private int grabHasFinishTime;    // 拼手气红包总抢完时间
        private BUserInfo senderInfo;

        /**
         * Progress counters read alongside totalQuantity and totalMoney; nothing here checks that
         * they stay within those totals.
         */
        private int grabbedQuantity;
        private long grabbedMoney;

        /**
         * Null until setGrabbers is called; the list is stored as given.
         */
        private List<GrabberInfo> grabbers;

        public int getGrabHasFinishTime() {
            return grabHasFinishTime;
        }

        public void setGrabHasFinishTime(int grabHasFinishTime) {
            this.grabHasFinishTime = grabHasFinishTime;
        }

        public BUserInfo getSenderInfo() {
            return senderInfo;
        }

        public void setSenderInfo(BUserInfo senderInfo) {
            this.senderInfo = senderInfo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(long totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getRedEnvelopeType() {
            return redEnvelopeType;
        }

        public void setRedEnvelopeType(int redEnvelopeType) {
            this.redEnvelopeType = redEnvelopeType;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public int getGrabbedQuantity() {
            return grabbedQuantity;
        }

        public void setGrabbedQuantity(int grabbedQuantity) {
            this.grabbedQuantity = grabbedQuantity;
        }

        public long getGrabbedMoney() {
            return grabbedMoney;
        }

        public void setGrabbedMoney(long grabbedMoney) {
            this.grabbedMoney = grabbedMoney;
        }

        public List<GrabberInfo> getGrabbers() {
            return grabbers;
        }

        public void setGrabbers(List<GrabberInfo> grabbers) {
            this.grabbers = grabbers;
        }


    }


    /**
     * One entry of grabbers: the amount, when it was grabbed and the grabber's BUserInfo.
     */
    public static class GrabberInfo implements Serializable {

        private long grabbedMoney;
        private long grabbedTime;
        private BUserInfo grabberInfo;

        public long getGrabbedMoney() {
            return grabbedMoney;
        }

        public void setGrabbedMoney(long grabbedMoney) {
            this.grabbedMoney = grabbedMoney;
        }

        public long getGrabbedTime() {
            return grabbedTime;
        }

        public void setGrabbedTime(long grabbedTime) {
            this.grabbedTime = grabbedTime;
        }

        public BUserInfo getGrabberInfo() {
            return grabberInfo;
        }

        public void setGrabberInfo(BUserInfo grabberInfo) {
            this.grabberInfo = grabberInfo;
        }
    }

}
