/* Stand-in for AutoScrollViewPager (cn.trinea, not served by any registry): a support ViewPager that,
 * once started, moves to the next page every interval and wraps to the first. */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Unlike the library, which by default stops scrolling while the pager is touched and restarts on
 * release, this stub keeps scrolling through touches.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int DEFAULT_INTERVAL = 1500;
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) setCurrentItem((getCurrentItem() + 1) % count, true);
            if (autoScroll) postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        stopAutoScroll();
        autoScroll = true;
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
