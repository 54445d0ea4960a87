/*
 * A horizontal scroll view whose width is capped at three quarters of the display width. onMeasure
 * replaces the incoming width spec with an AT_MOST limit of that size before the normal measure
 * runs.
 */
package com.cy.ychat.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.HorizontalScrollView;

public class BCustomHorizontalScrollView extends HorizontalScrollView {
	private Context mContext;
	public BCustomHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	public BCustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BCustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The cast requires an Activity context; with any other context the exception is printed
		// and the parent's original width spec is kept. Example: a 1080-pixel-wide display gives
		// 1080 * 3 / 4 = 810 as the AT_MOST limit.
		try {
			Display display = ((Activity) mContext).getWindowManager()
					.getDefaultDisplay();
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			display.getMetrics(localDisplayMetrics);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					localDisplayMetrics.widthPixels * 3 / 4,
					MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
