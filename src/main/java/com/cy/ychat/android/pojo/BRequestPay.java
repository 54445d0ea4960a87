/*
 * Pay request body with fields for an amount and count, red envelope type, remark, a target user
 * or group, tradingId, pay password, disposableGuid, cashType, and alipay and weixin account
 * details. The token comes from BRequestBase when the Context is non-null. Every other field is
 * written only by its setter, and nothing reads them back here. Int fields that are never set keep
 * 0, while unset strings stay null; when serialized, a 0 cannot be told apart from a deliberate
 * zero.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

public class BRequestPay extends BRequestBase {
    private int payType;
    /**
     * A long, so only whole amounts of its unit fit, unlike the float prices of the shop requests.
     * BResultPay.Data returns money as a long as well.
     */
    private long money;
    private int count;
    private int redEnvelopeType;
    private String remark;
    /**
     * version stays 0 when setVersion is never called.
     */
    private int version;
    private String toUserId;
    private String toGroupId;
    private String tradingId;
    private String payPassword;
    private String disposableGuid;
    private int cashType;
    private String alipayAccount;
    private String alipayName;
    private String weixinAccount;
    private String weixinName;
    private String weixinOpenId;

    public BRequestPay(Context context) {
        super(context);
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRedEnvelopeType(int redEnvelopeType) {
        this.redEnvelopeType = redEnvelopeType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToGroupId(String toGroupId) {
        this.toGroupId = toGroupId;
    }

    public void setTradingId(String tradingId) {
        this.tradingId = tradingId;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setDisposableGuid(String disposableGuid) {
        this.disposableGuid = disposableGuid;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setWeixinAccount(String weixinAccount) {
        this.weixinAccount = weixinAccount;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }
}
