/*
 * Adapter that fills item_look_log_list rows from Traces items. MainAdapter supplies the row
 * layout and holder, and convert writes one line of text per item.
 */
package com.cy.ychat.android.useless;

import android.content.Context;
import android.widget.TextView;

import com.cy.ychat.android.R;
import com.cy.ychat.android.useless.bean.MainAdapter;
import com.cy.ychat.android.useless.bean.Traces;
import com.cy.ychat.android.useless.bean.ViewHolder;

import java.util.List;

public class LookLogisticsHolder extends MainAdapter<Traces> {

    public LookLogisticsHolder(Context context, List<Traces> data) {
        super(context, data, R.layout.item_look_log_list);
    }

    @Override
    public void convert(ViewHolder holder, Traces item) {
        // Station and time are joined with no separator, and a null part shows up as the text
        // "null".
        String s = item.getAcceptStation() + item.getAcceptTime();
        TextView tv = (TextView) holder.getView(R.id.tv_look_info);
        tv.setText(s);
    }
}
