package com.cy.ychat.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that is as tall as all its rows, for use inside a scrolling parent.
 */
public class BMyGridView extends GridView {

    public BMyGridView(Context context) {
        super(context);
    }

    public BMyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BMyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
