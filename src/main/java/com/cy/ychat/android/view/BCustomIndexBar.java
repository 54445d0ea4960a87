/*
 * A vertical letter index drawn as a column of labels, by default an up arrow, A to Z and "#",
 * each in one row indexHeight tall. Touches map the finger's y to a row, clamp it to the list,
 * show that label in an optional TextView and report the position and label to the listener. The
 * block of rows is centred in the first measured height, both when drawing and when mapping
 * touches. setIndexList swaps in a caller's list with the same arrow and "#" ends added.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cy.ychat.android.util.BDensityUtils;

import java.util.Arrays;
import java.util.List;

public class BCustomIndexBar extends View {
	private int width;
	private int height;
	private int textSize;
	private int textColor;
	private int bgColor;
	private int indexHeight;

	private static final int DEFAULT_TEXT_SIZE = 15;
	private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#00a2ff");
	private static final int DEFAULT_FOCUS_BACKGROUND_COLOR = Color.parseColor("#00000000");

	public static String[] INDEX_STRING = { "↑", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z", "#" };

	/**
	 * Labels drawn from top to bottom; a label's index is the position reported to the listener.
	 */
	private List<String> mIndexDatas;
	private Paint mPaint;
	private OnTouchingLetterChangedListener listener;
	private int touchPosition;
	private TextView textView;

	/**
	 * Holds the view height from the first measure pass only; later passes leave it unchanged, so
	 * vertical centring keeps using that first value.
	 */
	private int measureHeight = -1;
	
	private Rect mBounds;

	public BCustomIndexBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BCustomIndexBar(Context context) {
		this(context, null);
	}

	public BCustomIndexBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * 初始化参数
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		// Text size is converted from dp while the row height uses sp, so at a non-default font
		// scale the glyph size and row spacing differ.
		textSize = BDensityUtils.dp2px(context, DEFAULT_TEXT_SIZE);
		textColor = DEFAULT_TEXT_COLOR;
		bgColor = DEFAULT_FOCUS_BACKGROUND_COLOR;

		// The default labels come from a fixed-size list view of INDEX_STRING. height and
		// indexHeight are sized for them here and recomputed by setIndexList.
		mIndexDatas = Arrays.asList(INDEX_STRING);
		indexHeight = BDensityUtils.sp2px(context, DEFAULT_TEXT_SIZE);
		height = mIndexDatas.size() * indexHeight;
		mPaint = new Paint();
		mPaint.setTextSize(textSize);
		mPaint.setColor(textColor);
		mPaint.setAntiAlias(true);
		mBounds = new Rect();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		if (measureHeight == -1) {
			measureHeight = getMeasuredHeight();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < mIndexDatas.size(); i++) {
			mPaint.getTextBounds(mIndexDatas.get(i), 0, mIndexDatas.get(i).length(), mBounds);
			// Centres each label horizontally by subtracting half its measured width from half the
			// view width.
			float x = (width / 2) - mPaint.measureText(mIndexDatas.get(i)) / 2.0F;
			// The baseline of row i is the row's bottom edge minus the gap between half the row
			// and half the glyph height, which centres the glyph, then shifted down by half the
			// spare height. Example: indexHeight 45, glyph height 30, measureHeight 1500, height
			// 28 * 45 = 1260, no padding: row 0 gets 45 - (22 - 15) + 120 = 158.
			int y = getPaddingTop() + i * indexHeight + indexHeight -
					(indexHeight / 2 - mBounds.height() / 2) + (measureHeight - height) / 2;
			canvas.drawText(mIndexDatas.get(i), x, y, mPaint);
		}
	}

	/**
	 * 设置IndexBar字符串数据
	 * @param indexArray
	 */
	public void setIndexList(List<String> indexArray) {
		// The list is used directly and the arrow and "#" are inserted into it, so it must be
		// modifiable, and passing the same list twice adds the ends again.
		mIndexDatas = indexArray;
		mIndexDatas.add(0, "↑");
		mIndexDatas.add("#");
		height = mIndexDatas.size() * BDensityUtils.sp2px(getContext(), DEFAULT_TEXT_SIZE);
		// indexHeight comes out as one sp-converted row, because height was built as size times
		// that value and is divided back by size.
		indexHeight = height / mIndexDatas.size();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundColor(bgColor);
			touchPosition = (int) ((event.getY() - getPaddingTop() ) / indexHeight)
					- (measureHeight - height) / 2 / indexHeight;
			break;
		// Move breaks out to the shared mapping below, so dragging updates the selection
		// continuously; down also reaches it after setting the background.
		case MotionEvent.ACTION_MOVE:
			break;
		// Lifting the finger clears the highlight and hides the preview label but reports nothing
		// to the listener.
		case MotionEvent.ACTION_UP:
			setBackgroundResource(android.R.color.transparent);
			if (textView != null)
				textView.setVisibility(View.INVISIBLE);
			return true;
		// Other actions are consumed without changing the selection.
		default:
			return true;
		}

		// Maps y to a row by dividing by indexHeight, then subtracts the centring offset in whole
		// rows. With the example numbers above, y = 300 gives 300 / 45 = 6, minus 120 / 45 = 2,
		// which is row 4.
		touchPosition = (int) ((event.getY() - getPaddingTop()) / indexHeight)
				- (measureHeight - height) / 2 / indexHeight;

		// Clamps the row to the list, so touches above or below the rows pick the first or last
		// label.
		if (touchPosition <= 0) {
			touchPosition = 0;
		} else if (touchPosition >= mIndexDatas.size() - 1) {
			touchPosition = mIndexDatas.size() - 1;
		}

		if (textView != null) {
			textView.setText(mIndexDatas.get(touchPosition));
			textView.setVisibility(View.VISIBLE);
		}
		if (listener != null) {
			listener.onTouchingLetterChanged(touchPosition,
					mIndexDatas.get(touchPosition));
		}

		return true;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(int position, String name);
	}

}
