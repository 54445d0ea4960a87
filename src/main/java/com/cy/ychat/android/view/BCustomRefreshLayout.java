/*
 * Wraps a SwipeRefreshLayout around its first AbsListView child and adds load-more paging to
 * pull-to-refresh. Touches are seen on the way down to record the starting and latest finger Y,
 * and the child's scroll callback combines that direction with the item counts to call
 * OnLoadListener.onLoad near the bottom. mIsLoading blocks further loads until setLoading(false)
 * is called, and for a ListView child it also adds or removes the footer view. setRefreshing(true)
 * also calls the stored refresh listener after a short delay.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.cy.ychat.android.R;

public class BCustomRefreshLayout extends SwipeRefreshLayout {

    private AbsListView mAbsListView = null;                                        // ListView 用来监听 滑动 touch事件
    private OnLoadListener mOnLoadListener;                                         // 回调事件
    private boolean mIsLoading;                                                     // 是否要数据加载中
    private int mYDown, mLastY;                                                     // touch 事件使用 Y坐标
    /**
     * Load-more footer, inflated only in the two-argument constructor used for XML inflation;
     * changeFooter adds it to and removes it from a ListView child.
     */
    private View mVFooter;
    /**
     * Own reference to the refresh listener, kept so the delayed runnable in setRefreshing can
     * call it.
     */
    private OnRefreshListener mOnRefreshListener;

    public BCustomRefreshLayout(Context context) {
        super(context);
    }

    public BCustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVFooter = LayoutInflater.from(context).inflate(R.layout.footer_loadmore, null);
    }

    /**
     * Runs once the XML children exist; only direct children are scanned and the first AbsListView
     * wins. With none, mAbsListView stays null and changeFooter does nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 初始化 ListView 对象
        if (mAbsListView == null) {
            // 判断 childView 是否是 ListView
            int childCount = getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    if (childView instanceof AbsListView) {
                        mAbsListView = (AbsListView) childView;
                        // 注册 监听事件
                        mAbsListView.setOnScrollListener(mAbsListViewOnScollListener);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Passes the flag to the list child found in onFinishInflate, so that child has to exist
     * first.
     */
    public void setLayoutNestedScrollingEnabled(boolean isNest) {
        ViewCompat.setNestedScrollingEnabled(mAbsListView, isNest);
    }

    /**
     * Y is recorded before the event is passed on, so every touch is seen even when the child
     * handles it; raw screen Y stays comparable while the list content moves.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = (int) event.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 是否向上滑动
     */
    private boolean isUp() {
        // True when the finger is now above where it went down, which pushes the list toward its
        // end.
        return mYDown > mLastY;
    }

    /**
     * @param refreshing 这个设置是用来 开始加载中
     */
    @Override
    public void setRefreshing(final boolean refreshing) {
        // Turning refresh on runs 100 ms later on the UI thread and then calls the listener too,
        // so a refresh started from code also runs onRefresh; turning it off happens at once.
        if (refreshing) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BCustomRefreshLayout.super.setRefreshing(refreshing);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                }
            }, 100);
        } else {
            super.setRefreshing(refreshing);
        }
    }


    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.mOnRefreshListener = listener;
    }

    /**
     * 设置滑动监听事件
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.mOnLoadListener = onLoadListener;
    }

    /**
     * 设置是否加载中
     */
    public void setLoading(boolean isLoading) {
        mIsLoading = isLoading;
        changeFooter();
    }

    /**
     * The count checks keep the footer from being added twice, removal happens only when exactly
     * one footer is present, and a GridView child never gets a footer.
     */
    public void changeFooter() {
        if (mAbsListView instanceof ListView) {
            ListView lv = (ListView) mAbsListView;
            if (mIsLoading) {
                if (lv.getFooterViewsCount() == 0) {
                    lv.addFooterView(mVFooter);
                }
            } else {
                if (lv.getFooterViewsCount() == 1) {
                    lv.removeFooterView(mVFooter);
                }
            }
        }


    }

    /**
     * 回调 滚动监听事件
     */
    private AbsListView.OnScrollListener mAbsListViewOnScollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        // 当滑动时一直回调此方法
        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // 可见的ItemCount为0  或者 正在数据加载中 或者 不允许回调 直接退出
            if (visibleItemCount == 0) {
                return;
            }
            if (mIsLoading) {
                return;
            }
            if (!isUp()) {
                return;
            }
            // 滑动到底部最后还差三条数据滑到就进行加载更多
            if (visibleItemCount != totalItemCount) {
                if (mOnLoadListener == null) {
                    return;
                }
                if (mAbsListView instanceof GridView) {
                    // Grid example: 20 items in 3 columns give totalRow 20 / 3 = 6; with
                    // firstVisibleItem 9 and 6 visible, visibleRow is 15 / 3 = 5, and 5 >= 3
                    // triggers a load.
                    int totalRow = (int) Math.ceil(totalItemCount / ((GridView) mAbsListView).getNumColumns());
                    int visibleRow = (int) (Math.ceil(firstVisibleItem + visibleItemCount) / (((GridView) mAbsListView).getNumColumns()));
                    if (visibleRow >= totalRow - 3) {
                        // Set before onLoad so later scroll callbacks return early; the caller
                        // clears it with setLoading(false) once the data has arrived.
                        mIsLoading = true;
                        mOnLoadListener.onLoad();
                    }
                } else {
                    // Example: firstVisibleItem 10, 8 visible and 20 total give 18 >= 17, so
                    // loading starts when the visible rows reach within three items of the end.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
                        mIsLoading = true;
                        mOnLoadListener.onLoad();
                        changeFooter();
                    }
                }
            }
        }
    };

    /**
     * Implemented by the screen that owns the list; onLoad is called from the scroll callback on
     * the UI thread.
     */
    public interface OnLoadListener {
        void onLoad();
    }
}
