/*
 * Receives the bank card whose delete button was tapped in the list.
 */
package com.cy.ychat.android.activity.account.wallet;

import com.cy.ychat.android.pojo.BBankCardListInfo;

interface OnDelCallBack {
    void onDelClick(BBankCardListInfo bankCardInfo);
}
