/*
 * Receives the bank card chosen by tapping its row in select mode.
 */
package com.cy.ychat.android.activity.account.wallet;

import com.cy.ychat.android.pojo.BBankCardListInfo;

interface OnItemClickCallBack {
    void onItemClick(BBankCardListInfo bankCardInfo);
}
