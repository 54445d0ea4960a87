/*
 * Caches a list row and its child views so scrolling reuses inflated rows: the holder inflates the
 * row once and stores itself as the row view's tag, so later calls to get find it again on a
 * recycled view. Child lookups by id are kept after the first findViewById.
 */
package com.cy.ychat.android.useless.bean;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for {@link MainAdapter}: inflates the row once and caches its child views by id.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a ViewHolder is not reused; a fresh row is inflated
        // instead.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(context, parent, layoutId);
    }

    public View getView(int viewId) {
        View v = mViews.get(viewId);
        if (v == null) {
            v = mConvertView.findViewById(viewId);
            // A missing id stores null, so the lookup runs again on the next call.
            mViews.put(viewId, v);
        }
        return v;
    }

    View getConvertView() {
        return mConvertView;
    }
}
