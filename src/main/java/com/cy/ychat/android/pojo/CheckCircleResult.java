/*
 * Extends BResultBase with one CheckResult payload, stored in data and exposed by plain accessors.
 */
package com.cy.ychat.android.pojo;

public class CheckCircleResult extends BResultBase {
    private CheckResult data;

    public CheckResult getData() {
        return data;
    }

    public void setData(CheckResult data) {
        this.data = data;
    }
}
