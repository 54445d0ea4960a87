/*
 * Result whose data holds one long smallChange, which reads 0 when absent. getData is null when no
 * data was parsed.
 */
package com.cy.ychat.android.pojo;

public class BResultSamllCharge extends BResultBase {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private long smallChange;

        public long getSmallChange() {
            return smallChange;
        }
    }
}
