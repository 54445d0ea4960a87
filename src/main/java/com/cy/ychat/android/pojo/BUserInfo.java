/*
 * Holds one user's profile, contact, payment-setup and group-role fields, read and written through
 * getters and setters with no logic of their own. Several fields have a getter but no setter, and
 * a few have the reverse, so the accessors decide what callers can read or change. A field with no
 * setter keeps its default until something outside the class fills it, such as reflection.
 */
package com.cy.ychat.android.pojo;

import java.io.Serializable;

/** A user as the API returns it (self, friend, group member); also cached and passed in Intents. Flags are 0/1 ints. */
public class BUserInfo implements Serializable {
    private String userId;
    private String nickName;
    /**
     * noteName has a getter but no setter, so it stays null unless something outside this class
     * fills it.
     */
    private String noteName;
    private String headPortrait;
    private String mobilePhone;
    /**
     * gender is a plain int, and nothing here limits its range.
     */
    private int gender;
    private String signature;
    private String province;
    private String city;
    private String token;
    private String imToken;
    /**
     * userUrl and status can be set here but have no getter, so a value put in is visible only to
     * code that reads the fields directly.
     */
    private String userUrl;
    private int status;
    /**
     * csId is read-only here, like noteName.
     */
    private String csId;
    private String disposableGuid;
    private String platformCode;
    private int isSetPlatformCode;
    private int isSetPayPassword;
    /**
     * isSetSecurityQuestion is write-only like userUrl: it has a setter and no getter, unlike the
     * pay-password and platform-code flags beside it.
     */
    private int isSetSecurityQuestion;
    private int needVerifyWhenAddMe;
    /**
     * Every field from facepassed to the end has a getter only: facepassed, the two hnapay fields,
     * the role and blacklist flags, nickNameInGroup and the invite pair. An unfilled object
     * returns 0 or null for each of them.
     */
    private int facepassed;
    private String hnapayacctname;
    private String hnapayidno;
    /**
     * isMaster and amIMaster are separate ints with no rule tying them together; both default to
     * 0.
     */
    private int isMaster;
    private int amIMaster;
    private int isAdmin;
    private int isAddBlackUser;
    /**
     * nickNameInGroup is kept apart from nickName and noteName, and nothing here picks which one
     * to show.
     */
    private String nickNameInGroup;
    private String inviteUser;
    private String inviteUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNoteName() {
        return noteName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCsId() {
        return csId;
    }

    public String getDisposableGuid() {
        return disposableGuid;
    }

    public void setDisposableGuid(String disposableGuid) {
        this.disposableGuid = disposableGuid;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public int getIsSetPlatformCode() {
        return isSetPlatformCode;
    }

    public void setIsSetPlatformCode(int isSetPlatformCode) {
        this.isSetPlatformCode = isSetPlatformCode;
    }

    public int getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(int isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public void setIsSetSecurityQuestion(int isSetSecurityQuestion) {
        this.isSetSecurityQuestion = isSetSecurityQuestion;
    }

    public int getNeedVerifyWhenAddMe() {
        return needVerifyWhenAddMe;
    }

    public void setNeedVerifyWhenAddMe(int needVerifyWhenAddMe) {
        this.needVerifyWhenAddMe = needVerifyWhenAddMe;
    }

    public int getFacepassed() {
        return facepassed;
    }

    public String getHnapayacctname() {
        return hnapayacctname;
    }

    public String getHnapayidno() {
        return hnapayidno;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public int getAmIMaster() {
        return amIMaster;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsAddBlackUser() {
        return isAddBlackUser;
    }

    public String getNickNameInGroup() {
        return nickNameInGroup;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }
}
