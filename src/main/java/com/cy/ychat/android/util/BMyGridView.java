package com.cy.ychat.android.util;

import android.content.Context;
import android.util.AttributeSet;

import com.cy.ychat.android.view.BGridViewForScrollView;

/**
 * A GridView that is as tall as all its rows (the app's BGridViewForScrollView).
 */
public class BMyGridView extends BGridViewForScrollView {

    public BMyGridView(Context context) {
        super(context);
    }

    public BMyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BMyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
