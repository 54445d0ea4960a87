/*
 * Holds an integer checkResult code with plain accessors; it stays 0 until set.
 */
package com.cy.ychat.android.pojo.auth;

public class BCheckTokenInfo {

    private int checkResult;

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }
}
