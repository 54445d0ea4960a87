/*
 * Receives the bank card whose edit area was tapped in the list.
 */
package com.cy.ychat.android.activity.account.wallet;

import com.cy.ychat.android.pojo.BBankCardListInfo;

interface OnEditCallBack {
    void onEditClick(BBankCardListInfo bankCardInfo);
}
