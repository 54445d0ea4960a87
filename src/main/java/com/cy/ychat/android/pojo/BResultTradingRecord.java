/*
 * Result for a list of trading records: Data wraps a list of TradingRecordEntity, each a
 * Parcelable record with time, money, remark, type and ids of one trade. Each entity also carries
 * display fields: isFirst and the per-day income and expense totals. Nothing here fills these;
 * they start at false and 0 and must be set through their setters, yet they are parceled along
 * with the rest.
 */
package com.cy.ychat.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BResultTradingRecord extends BResultBase {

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


    /**
     * Plain holder; not Parcelable itself, so only the entities in tradingList can be parceled,
     * not Data as a whole.
     */
    public static class Data{

        /**
         * Null until setTradingList is called; stored as given.
         */
        private List<TradingRecordEntity> tradingList;

        public List<TradingRecordEntity> getTradingList() {
            return tradingList;
        }

        public void setTradingList(List<TradingRecordEntity> tradingList) {
            this.tradingList = tradingList;
        }
    }


    public static class TradingRecordEntity implements Parcelable {

        /**
         * Defaults to false and, like the two totals below, is written to the Parcel, so a rebuilt
         * entity keeps the value set on the original.
         */
        private boolean isFirst = false;// 哪一天第一次

        private long tradingTime;
        private long money;
        private String remark;
        /**
         * An int code; nothing here checks that it is one of the two listed values.
         */
        private int type;// 1 收入,2 支出

        private long inMoneyTotal = 0;// 当天的收入汇总
        private long outMoneyTotal = 0;// 当天的支出汇总


        private String tradingId;
        private String tradingType;
        private String headPortrait;
        private String otTradingId;
        private String toUser;

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public long getInMoneyTotal() {
            return inMoneyTotal;
        }

        public void setInMoneyTotal(long inMoneyTotal) {
            this.inMoneyTotal = inMoneyTotal;
        }

        public long getOutMoneyTotal() {
            return outMoneyTotal;
        }

        public void setOutMoneyTotal(long outMoneyTotal) {
            this.outMoneyTotal = outMoneyTotal;
        }

        public long getTradingTime() {
            return tradingTime;
        }

        public void setTradingTime(long tradingTime) {
            this.tradingTime = tradingTime;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTradingId() {
            return tradingId;
        }

        public void setTradingId(String tradingId) {
            this.tradingId = tradingId;
        }

        public String getTradingType() {
            return tradingType;
        }

        public void setTradingType(String tradingType) {
            this.tradingType = tradingType;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getOtTradingId() {
            return otTradingId;
        }

        public void setOtTradingId(String otTradingId) {
            this.otTradingId = otTradingId;
        }

        public String getToUser() {
            return toUser;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is time, money, remark, type, isFirst, the two totals, then the five
         * strings; it differs from declaration order, and the Parcel constructor must mirror it
         * exactly or fields read back shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.tradingTime);
            dest.writeLong(this.money);
            dest.writeString(this.remark);
            dest.writeInt(this.type);
            // The boolean is written as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
            dest.writeLong(this.inMoneyTotal);
            dest.writeLong(this.outMoneyTotal);
            dest.writeString(this.tradingId);
            dest.writeString(this.tradingType);
            dest.writeString(this.headPortrait);
            dest.writeString(this.otTradingId);
            dest.writeString(this.toUser);
        }

        /**
         * The only constructor, used by CREATOR; this class has no public one.
         */
        protected TradingRecordEntity(Parcel in) {
            this.tradingTime = in.readLong();
            this.money = in.readLong();
            this.remark = in.readString();
            this.type = in.readInt();
            // Any nonzero byte reads as true, so the 1 written for true gives back true and the 0
            // for false gives false.
            this.isFirst = in.readByte() != 0;
            this.inMoneyTotal = in.readLong();
            this.outMoneyTotal = in.readLong();
            this.tradingId = in.readString();
            this.tradingType = in.readString();
            this.headPortrait = in.readString();
            this.otTradingId = in.readString();
            this.toUser = in.readString();
        }

        /**
         * Android reads this static CREATOR to rebuild entities, and typed arrays of them, from a
         * Parcel.
         */
        public static final Parcelable.Creator<TradingRecordEntity> CREATOR = new Parcelable.Creator<TradingRecordEntity>() {
            @Override
            public TradingRecordEntity createFromParcel(Parcel source) {
                return new TradingRecordEntity(source);
            }

            @Override
            public TradingRecordEntity[] newArray(int size) {
                return new TradingRecordEntity[size];
            }
        };
    }

}
