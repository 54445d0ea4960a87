/*
 * Result carrying a list of BAlipayRedpacketBean alongside the inherited success flag and error
 * message.
 */
package com.cy.ychat.android.pojo;

import java.util.List;

/**
 * 红包转账列表
 */
public class BResultRedpacketList extends BResultBase {

    private List<BAlipayRedpacketBean> data;

    public List<BAlipayRedpacketBean> getData() {
        return data;
    }

    public void setData(List<BAlipayRedpacketBean> data) {
        this.data = data;
    }
}
