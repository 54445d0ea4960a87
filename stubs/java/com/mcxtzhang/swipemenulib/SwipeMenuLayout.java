/* Stand-in for SwipeMenuLayout (com.mcxtzhang, not served by any registry): the first child is the content
 * at full width, the other children are the menu laid beside it (right for a left swipe); a horizontal
 * drag slides the menu in, and it snaps open past half its width or closed otherwise. */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    private boolean leftSwipe = true, swipeEnable = true, dragging;
    private int menuWidth;
    private float downX, downScroll;
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        quickClose();
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) quickClose();
        return this;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void quickClose() {
        scrollTo(0, 0);
    }

    public boolean isExpanded() {
        return getScrollX() != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0, right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (i == 0) {
                child.layout(0, 0, w, h);
                right = w;
            } else if (leftSwipe) {
                child.layout(right, 0, right + w, h);
                right += w;
            } else {
                child.layout(left - w, 0, left, h);
                left -= w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScroll = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = downScroll + downX - ev.getX();
                scrollTo((int) (leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x))), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The menu snaps open or closed at once with scrollTo, while the library animates
                // it. Opening one menu here also leaves any other open menu as it is, while the
                // library closes it.
                if (Math.abs(getScrollX()) > menuWidth / 2) scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
                else quickClose();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
