/*
 * Represents a money transfer posted in a chat as six string fields, with the transfer's state
 * held in transferType. obtain fills in everything except the state, which keeps its field
 * default. encode writes the fields as JSON bytes and the byte[] constructor reads them back,
 * while writeToParcel and the Parcel constructor carry the same six fields in one fixed order.
 * money is kept as text, so no parsing, rounding or arithmetic happens here, and within this class
 * the state changes only through setTransferType.
 */
package com.cy.ychat.android.rc.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/** Money transfer in a private chat. transferType: "1" waiting, "2" received, "3" returned. */
@MessageTag(value = "YC:TransferMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TransferMessage extends MessageContent {

    /**
     * Transfer identifier, copied through every path unchanged.
     */
    private String transferId;
    /**
     * Field initializers run before any constructor body, so every path starts at "1": obtain
     * never sets it, and the byte[] constructor keeps it when the key is missing.
     */
    private String transferType = "1";
    /**
     * Amount as text, such as "12.50"; it is never converted to a number, so its format is
     * whatever the sender supplied.
     */
    private String money;
    private String remark;
    private String sendId;
    private String receiveNickName;

    public TransferMessage() {
    }

    /**
     * There is no transferType parameter, so a transfer made here always starts as "1".
     */
    public static TransferMessage obtain(String transferId, String money, String remark, String sendId, String receiveNickName) {
        TransferMessage msg = new TransferMessage();
        msg.setTransferId(transferId);
        msg.setMoney(money);
        msg.setRemark(remark);
        msg.setSendId(sendId);
        msg.setReceiveNickName(receiveNickName);
        return msg;
    }

    /** UTF-8 JSON; null or empty fields are left out. */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(transferId)) {
                jsonObject.put("transferId", transferId);
            }
            // Because of the default, this key is written unless the state was set to null or "";
            // in that case decoding restores "1", so an emptied state reads back as waiting.
            if (!TextUtils.isEmpty(transferType)) {
                jsonObject.put("transferType", transferType);
            }
            if (!TextUtils.isEmpty(money)) {
                jsonObject.put("money", money);
            }
            if (!TextUtils.isEmpty(remark)) {
                jsonObject.put("remark", remark);
            }
            if (!TextUtils.isEmpty(sendId)) {
                jsonObject.put("sendId", sendId);
            }
            if (!TextUtils.isEmpty(receiveNickName)) {
                jsonObject.put("receiveNickName", receiveNickName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Inverse of encode(): an absent key keeps the field's default. Invalid JSON is ignored. */
    public TransferMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("transferId"))
                setTransferId(jsonObject.optString("transferId"));
            // The default is overwritten only when the key is present: a payload with
            // "transferType":"2" yields "2", and one without the key yields "1".
            if (jsonObject.has("transferType"))
                setTransferType(jsonObject.optString("transferType"));
            if (jsonObject.has("money"))
                setMoney(jsonObject.optString("money"));
            if (jsonObject.has("remark"))
                setRemark(jsonObject.optString("remark"));
            if (jsonObject.has("sendId"))
                setSendId(jsonObject.optString("sendId"));
            if (jsonObject.has("receiveNickName"))
                setReceiveNickName(jsonObject.optString("receiveNickName"));
        } catch (JSONException e) {
        }
    }

    /** Write order must match the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, transferId);
        // The state goes second here and is read second by the Parcel constructor, which replaces
        // the field default with the written value.
        ParcelUtils.writeToParcel(dest, transferType);
        ParcelUtils.writeToParcel(dest, money);
        ParcelUtils.writeToParcel(dest, remark);
        ParcelUtils.writeToParcel(dest, sendId);
        ParcelUtils.writeToParcel(dest, receiveNickName);
    }

    public TransferMessage(Parcel in) {
        setTransferId(ParcelUtils.readFromParcel(in));
        setTransferType(ParcelUtils.readFromParcel(in));
        setMoney(ParcelUtils.readFromParcel(in));
        setRemark(ParcelUtils.readFromParcel(in));
        setSendId(ParcelUtils.readFromParcel(in));
        setReceiveNickName(ParcelUtils.readFromParcel(in));
    }

    /**
     * Framework entry point for Parcel unmarshalling, found by this exact name.
     */
    public static final Parcelable.Creator<TransferMessage> CREATOR = new Parcelable.Creator<TransferMessage>() {

        public TransferMessage createFromParcel(Parcel source) {
            return new TransferMessage(source);
        }

        public TransferMessage[] newArray(int size) {
            return new TransferMessage[size];
        }
    };

    /**
     * Returns 0 because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiveNickName() {
        return receiveNickName;
    }

    public void setReceiveNickName(String receiveNickName) {
        this.receiveNickName = receiveNickName;
    }

    /** Must stay identical to the MessageTag value above. */
    public static String getObjectName() {
        return "YC:TransferMsg";
    }
}
