/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): a footer view that shows the load-more state. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onStateChanged(boolean loading, boolean noMoreData);
}
