/*
 * Login request built once through its constructor: an int type, a phone number and password, a
 * token, a client id and a state, with no getters.
 */
package com.cy.ychat.android.pojo.auth;

public class BAuthLoginRequest {
    private int type;
    private String mobilePhone;
    private String password;
    private String token;
    private String clientId;
    private String state;

    public BAuthLoginRequest(int type, String mobilePhone, String password, String token, String clientId, String state) {
        this.type = type;
        this.mobilePhone = mobilePhone;
        this.password = password;
        this.token = token;
        this.clientId = clientId;
        this.state = state;
    }
}
