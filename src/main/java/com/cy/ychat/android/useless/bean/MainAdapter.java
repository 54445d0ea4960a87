/*
 * Abstract BaseAdapter that binds a list of items to rows of one layout: getView gets a reused or
 * newly inflated row from ViewHolder.get, passes that holder and the item at the position to the
 * subclass's convert to fill the row, and returns the holder's row view to the list.
 */
package com.cy.ychat.android.useless.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout; subclasses fill each row in convert.
 */
public abstract class MainAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mData;
    private final int mLayoutId;

    public MainAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
