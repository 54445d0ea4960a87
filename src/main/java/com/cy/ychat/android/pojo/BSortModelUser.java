/*
 * Pairs one BUserInfo with sorting data from BSortModelBase.
 */
package com.cy.ychat.android.pojo;

/**
 * 用户列表类
 */
public class BSortModelUser extends BSortModelBase {

    // UserInfo对象
    private BUserInfo BUserInfo;

    /**
     * The field shares its type's name; in expressions Java resolves BUserInfo to the field.
     */
    public BUserInfo getUserInfo() {
        return BUserInfo;
    }

    public void setUserInfo(BUserInfo BUserInfo) {
        this.BUserInfo = BUserInfo;
    }
}
