/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): a text footer. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        onStateChanged(false, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(boolean loading, boolean noMoreData) {
        // Shows text only, while the library's footer also draws an arrow and a progress icon.
        setText(noMoreData ? "没有更多数据了" : loading ? "正在加载..." : "上拉加载更多");
    }
}
