/*
 * Read-only user profile from the auth calls. Each of its eleven fields has a setter of the same
 * name on BUserInfo, so it can be copied into one field by field.
 */
package com.cy.ychat.android.pojo.auth;

public class BAuthUserInfo {
    private String mobilePhone;
    private int gender;
    private String province;
    private String city;
    private String signature;
    private String nickName;
    private String imToken;
    private String headPortrait;
    private String token;
    private String userUrl;
    /**
     * status and gender are raw ints read as given, and are 0 when absent.
     */
    private int status;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImToken() {
        return imToken;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getToken() {
        return token;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public int getStatus() {
        return status;
    }
}
