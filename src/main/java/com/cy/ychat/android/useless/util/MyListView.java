package com.cy.ychat.android.useless.util;

import android.content.Context;
import android.util.AttributeSet;

import com.cy.ychat.android.view.BCustomListView;

/**
 * A ListView that is as tall as all its rows (the app's BCustomListView).
 */
public class MyListView extends BCustomListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
