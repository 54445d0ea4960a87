/*
 * Holds one openid string field, with no getter or setter defined.
 */
package com.cy.ychat.android.pojo;

public class BWXUserInfo {
    private String openid;
}
