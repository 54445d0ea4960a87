/*
 * Binds each SelelctMoney entry to the item_money layout inside the MainAdapter list. It styles
 * the row as selected or unselected from isSelect() and shows the entry's name.
 */
package com.cy.ychat.android.activity.pay.holder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.ychat.android.BApp;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.pay.bean.SelelctMoney;
import com.cy.ychat.android.useless.bean.MainAdapter;
import com.cy.ychat.android.useless.bean.ViewHolder;

import java.util.List;

public class MoneyHolder extends MainAdapter<SelelctMoney> {

    public MoneyHolder(Context context, List<SelelctMoney> list) {
        super(context, list, R.layout.item_money);
    }

    @Override
    public void convert(ViewHolder holder, SelelctMoney userInfo) {

        LinearLayout ll_money = (LinearLayout) holder.getView(R.id.ll_money);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of the item it showed before. Selected rows get the bg_register background with
        // white text, and other rows get message_bg with grey4 text.
        if (userInfo.isSelect()){
            ll_money.setBackgroundResource(R.drawable.bg_register);
            tv_name.setTextColor(BApp.getAppContext().getResources().getColor(R.color.white));
        }else {
            ll_money.setBackgroundResource(R.drawable.message_bg);
            tv_name.setTextColor(BApp.getAppContext().getResources().getColor(R.color.grey4));
        }
        tv_name.setText(userInfo.getName());
    }
}
