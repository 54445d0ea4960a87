/*
 * Result whose data holds one int canGetHb, which reads 0 when absent. BGetProhibitReq sends the
 * same name as a String.
 */
package com.cy.ychat.android.pojo;

public class BResultProhibit extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int canGetHb;

        public int getCanGetHb() {
            return canGetHb;
        }
    }
}
