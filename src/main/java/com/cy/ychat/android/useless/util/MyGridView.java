package com.cy.ychat.android.useless.util;

import android.content.Context;
import android.util.AttributeSet;

import com.cy.ychat.android.view.BGridViewForScrollView;

/**
 * A GridView that is as tall as all its rows (the app's BGridViewForScrollView).
 */
public class MyGridView extends BGridViewForScrollView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
