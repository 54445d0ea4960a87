/*
 * Accumulates the fields of one account request through setters, on top of whatever BRequestBase
 * sets up from the Context. Each setter only stores its argument, with no validation or trimming,
 * and no member here reads a field back. A field the caller does not set remains null. Callers set
 * just the fields a given call needs.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

/** Body of the account calls (codes, login, register, passwords, safe questions). */
public class BBRequestAccount extends BRequestBase {
    private String mobilePhone;
    private String areaCode;
    private String password;
    private String verificationCode;
    private String nickName;
    private String headPortrait;
    private String circleId;
    /**
     * deviceUUID, type and disposableGuid are plain strings, so any number or id must be converted
     * to text by the caller.
     */
    private String deviceUUID;
    private String type;
    private String disposableGuid;
    /**
     * These four password fields are independent of password above and of each other. Setting one
     * fills no other.
     */
    private String loginPassword;
    private String payPassword;
    private String oldPassword;
    private String newPassword;
    private String purpose;
    /**
     * The three questions and three answers are separate fields. Nothing in this class ties
     * question1 to answer1, so the caller must keep the pairs aligned.
     */
    private String question1;
    private String question2;
    private String question3;
    private String answer1;
    private String answer2;
    private String answer3;

    /**
     * The Context goes straight to BRequestBase, so the base constructor's work is done before any
     * setter here can run.
     */
    public BBRequestAccount(Context context) {
        super(context);
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisposableGuid(String disposableGuid) {
        this.disposableGuid = disposableGuid;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }
}
