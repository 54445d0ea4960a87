/*
 * User profile request body. The token comes from BRequestBase when the Context is non-null, and
 * the profile fields are set one by one. Unlike the other request bodies here, it also has
 * getters, so code can read values back before the body is sent.
 */
package com.cy.ychat.android.pojo;

import android.content.Context;

public class BRequestUserInfo extends BRequestBase {
    private String nickName;
    private String headPortrait;
    /**
     * gender, province and city are plain Strings, so any text is accepted; no checking happens
     * here.
     */
    private String gender;
    private String signature;
    private String province;
    private String city;
    /**
     * A String flag that can be written through its setter but has no getter.
     */
    private String needVerifyWhenAddMe;

    public BRequestUserInfo(Context context) {
        super(context);
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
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

    public void setNeedVerifyWhenAddMe(String needVerifyWhenAddMe) {
        this.needVerifyWhenAddMe = needVerifyWhenAddMe;
    }
}
