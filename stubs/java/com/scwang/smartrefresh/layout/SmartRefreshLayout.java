/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): a FrameLayout around its content
 * (the first child) that starts a refresh when pulled down at the top, a load-more when pulled up at the
 * bottom, shows the header / footer while busy and calls the listeners the app set. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, noMoreData, refreshing, loading;
    private final int touchSlop, triggerDistance;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.onStateChanged(refreshing);
        header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        if (header != null) {
            header.onStateChanged(false);
            header.getView().setVisibility(GONE);
        }
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        return setNoMoreData(true);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        header.onStateChanged(true);
        header.getView().setVisibility(VISIBLE);
        // The listener is called at once, with no header animation or delay, while the library
        // first animates the header into place.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData) return false;
        loading = true;
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
        updateFooter();
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    private void updateFooter() {
        if (footer == null) return;
        footer.onStateChanged(loading, noMoreData);
        footer.getView().setVisibility(loading || (noMoreData && enableLoadMore) ? VISIBLE : GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) return child;
        }
        return null;
    }

    // Pulling down is taken when the content cannot scroll further up, pulling up when it cannot scroll down.
    private boolean canPull(float dy) {
        View content = content();
        if (refreshing || loading) return false;
        if (dy > touchSlop) return content == null || !content.canScrollVertically(-1);
        if (dy < -touchSlop) return enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1));
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only the distance at release is checked here, and the content does not follow
                // the finger, while the library moves the content and header along with the drag.
                float dy = ev.getY() - downY;
                if (dy >= triggerDistance && canPull(dy)) autoRefresh();
                else if (dy <= -triggerDistance && canPull(dy)) autoLoadMore();
                return true;
            default:
                return true;
        }
    }
}
