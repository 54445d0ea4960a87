/*
 * Wraps a list item view and finds its children by id, keeping each lookup in a SparseArray so
 * repeated binds skip findViewById. The constructor is private, so instances come only from the
 * two static factories: one for an existing view and one that inflates a layout into a parent
 * without attaching it. Every setter resolves its view through the same cache, applies one
 * property and returns the holder, so calls can be chained in a bind method.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 通用ViewHolder：按viewId缓存子控件，并提供链式设置方法。
 */
public class BCommonViewHolder extends RecyclerView.ViewHolder {
	private Context mContext;

	private View mConvertView;

	/**
	 * Maps a view id to the child found under mConvertView; getView fills it lazily.
	 */
	private SparseArray<View> mViews;

	private BCommonViewHolder(Context context, View itemView) {
		super(itemView);
		mContext = context;
		mConvertView = itemView;
		mViews = new SparseArray<View>();
	}

	public static BCommonViewHolder createViewHolder(Context context, View itemView) {
		return new BCommonViewHolder(context, itemView);
	}

	public static BCommonViewHolder createViewHolder(Context context, int layoutId, ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the item the parent's layout parameters
		// and leaves attaching it to the RecyclerView.
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new BCommonViewHolder(context, itemView);
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * 通过viewId获取控件
	 */
	private <T extends View> T getView(int viewId) {
		// The cast to T is unchecked, so asking for an ImageView with the id of a TextView fails
		// with ClassCastException at the caller's assignment. An id that is not in the item yields
		// null, and null counts as a miss, so every later call searches again. Ids passed to the
		// setters must exist in the item layout.
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ImageView getImageView(int id) {
		return getView(id);
	}

	public View getConvertView() {
		return mConvertView;
	}

	public BCommonViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public BCommonViewHolder setText(int viewId, CharSequence text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public BCommonViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public BCommonViewHolder setImageBitmap(int viewId, Bitmap bm) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	public BCommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	public BCommonViewHolder setBackgroundColor(int viewId, int color) {
		View view = getView(viewId);
		view.setBackgroundColor(color);
		return this;
	}

	public BCommonViewHolder setBackgroundRes(int viewId, int colorRes) {
		View view = getView(viewId);
		view.setBackgroundResource(colorRes);
		return this;
	}

	public BCommonViewHolder setTextColor(int viewId, int color) {
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;
	}

	public BCommonViewHolder setTextColorRes(int viewId, int colorRes) {
		TextView view = getView(viewId);
		// Resolves the color resource through the stored context before applying it.
		view.setTextColor(mContext.getResources().getColor(colorRes));
		return this;
	}

	public BCommonViewHolder setAlpha(int viewId, float value) {
		getView(viewId).setAlpha(value);
		return this;
	}

	public BCommonViewHolder setVisible(int viewId, boolean visible) {
		// Hiding uses GONE, so a hidden view also gives up its space in the layout; this method
		// offers no INVISIBLE choice.
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public BCommonViewHolder linkify(int viewId) {
		// Scans the text already set on the view, so call it after setText.
		Linkify.addLinks((TextView) getView(viewId), Linkify.ALL);
		return this;
	}

	/**
	 * 设置Typeface
	 */
	public BCommonViewHolder setTypeface(Typeface typeface, int... viewIds) {
		// Applies one typeface to each id given and ORs subpixel text positioning into each view's
		// existing paint flags, keeping its other flags. With no ids the call does nothing.
		for (int viewId : viewIds) {
			TextView view = getView(viewId);
			view.setTypeface(typeface);
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	public BCommonViewHolder setProgress(int viewId, int progress) {
		ProgressBar view = getView(viewId);
		view.setProgress(progress);
		return this;
	}

	public BCommonViewHolder setProgress(int viewId, int progress, int max) {
		ProgressBar view = getView(viewId);
		// The max is set before the progress so the new value is not clamped to the old max; for
		// example, with an old max of 100, setProgress(id, 150, 200) keeps 150.
		view.setMax(max);
		view.setProgress(progress);
		return this;
	}

	public BCommonViewHolder setMax(int viewId, int max) {
		ProgressBar view = getView(viewId);
		view.setMax(max);
		return this;
	}

	public BCommonViewHolder setRating(int viewId, float rating) {
		RatingBar view = getView(viewId);
		view.setRating(rating);
		return this;
	}

	public BCommonViewHolder setRating(int viewId, float rating, int max) {
		RatingBar view = getView(viewId);
		// Uses the same order as setProgress: the new max is set first, so the rating is applied
		// against it.
		view.setMax(max);
		view.setRating(rating);
		return this;
	}

	public BCommonViewHolder setTag(int viewId, Object tag) {
		View view = getView(viewId);
		view.setTag(tag);
		return this;
	}

	public BCommonViewHolder setTag(int viewId, int key, Object tag) {
		View view = getView(viewId);
		view.setTag(key, tag);
		return this;
	}

	public BCommonViewHolder setChecked(int viewId, boolean checked) {
		// Works for any view that implements Checkable, such as CheckBox; any other view type
		// throws ClassCastException here.
		Checkable view = (Checkable) getView(viewId);
		view.setChecked(checked);
		return this;
	}

	/**
	 * 关于事件的
	 */
	public BCommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		View view = getView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public BCommonViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
		View view = getView(viewId);
		view.setOnTouchListener(listener);
		return this;
	}

	public BCommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
		View view = getView(viewId);
		view.setOnLongClickListener(listener);
		return this;
	}

}
