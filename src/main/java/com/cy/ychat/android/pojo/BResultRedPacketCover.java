/*
 * Result whose data holds four int codes (status, isGrab, receiveStatus and redEnvelopeType), a
 * user's id, names and head portrait, and a nested redEnvelopeInfo.
 */
package com.cy.ychat.android.pojo;

public class BResultRedPacketCover extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * These int codes read 0 when absent, and nothing here maps them to meanings.
         */
        private int status;
        private int isGrab;
        private int receiveStatus;
        private int redEnvelopeType;
        private String userId;
        private String nickName;
        private String noteName;
        private String headPortrait;
        /**
         * Typed as BResultRedPacketDetail.Data, so changes to that class change what this field
         * parses. It is null when absent.
         */
        private BResultRedPacketDetail.Data redEnvelopeInfo;

        public int getStatus() {
            return status;
        }

        public int getIsGrab() {
            return isGrab;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public int getRedEnvelopeType() {
            return redEnvelopeType;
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

        public BResultRedPacketDetail.Data getRedEnvelopeInfo() {
            return redEnvelopeInfo;
        }
    }
}
