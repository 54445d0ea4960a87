/*
 * A ListView that lays out its full content height instead of scrolling, so it can sit inside an
 * outer scrolling container that scrolls it as one block.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 神奇的ListView 内含 ListView的GridView禁止滑动,由外部的scrollview滑动
 */
public class BCustomListView extends ListView {

    public BCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCustomListView(Context context) {
        super(context);
    }

    public BCustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, and AT_MOST lets the
        // list grow as tall as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
