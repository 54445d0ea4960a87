/*
 * A GridView that measures to its full content height instead of scrolling, meant to be placed
 * inside an outer scroll container that moves it as a whole.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 神奇的GridView 内含 GridView的GridView禁止滑动,由外部的scrollview滑动
 */
public class BGridViewForScrollView extends GridView {
    public BGridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGridViewForScrollView(Context context) {
        super(context);
    }

    public BGridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by the largest size a MeasureSpec can encode, in AT_MOST
        // mode, so the grid grows to fit all of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
