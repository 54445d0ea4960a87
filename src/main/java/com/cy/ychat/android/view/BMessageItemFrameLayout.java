/*
 * A FrameLayout for chat message bubbles that resets its padding each time a background resource
 * is set, putting the wider gap on the side that had more padding.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BMessageItemFrameLayout extends FrameLayout {

    public BMessageItemFrameLayout(Context context) {
        super(context);
    }

    public BMessageItemFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BMessageItemFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Setting the background can take padding from the drawable, so this compares the padding
        // after that; left 30 and right 10 give 33 on the left and 7 on every other side, in
        // pixels.
        if (getPaddingLeft() > getPaddingRight()) {
            // 说明这是自己发送的消息
            setPadding(20 + 13, 7, 7, 7);
        } else {
            // 说明是别人发的 && 群消息
            setPadding(7, 7, 20 + 13, 7);
        }
    }
}
