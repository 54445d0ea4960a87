/*
 * Carries one exists flag, which stays false until setExists is called with true.
 */
package com.cy.ychat.android.pojo;

public class CheckResult {
    boolean exists;

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }
}
