/*
 * Presents a bottom-anchored, full-width list of text options, one inflated row per string, plus a
 * cancel action. onCreate fills the option container from the array given to the constructor.
 * addOptionItem appends further rows and relies on onCreate having run, since it uses the
 * container found there. Each row reports its position to the listener, and cancel or a tap
 * outside dismisses the dialog.
 */
package com.cy.ychat.android.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.ychat.android.R;

public class BBottomPopupDialog extends ProgressDialog {
	private Activity mContext;

	private LinearLayout mLlytOptions;
	private String[] mOptions;
	private OnOptionClickListener mListener;

	public BBottomPopupDialog(Activity context, String[] options,
			OnOptionClickListener listener) {
		super(context, R.style.dialog);
		mContext = context;
		mOptions = options;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setWindowAnimations(R.style.PopupAnimation);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_bottom_popup, null);
		window.setContentView(view);
		window.setGravity(Gravity.BOTTOM);
		DisplayMetrics metrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		window.getAttributes().width = metrics.widthPixels;
		setCanceledOnTouchOutside(true);

		mLlytOptions = (LinearLayout) view.findViewById(R.id.llyt_options);
		// Rows are inflated against the container without being attached, so they get its layout
		// parameters, and are then added by hand. Each row captures its loop index, so option i
		// reports position i.
		for (int i = 0; i < mOptions.length; i++) {
			View child = LayoutInflater.from(mContext).inflate(
					R.layout.item_dialog_bottom_popup, mLlytOptions, false);
			TextView tvOption = (TextView) child.findViewById(R.id.tv_option);
			tvOption.setText(mOptions[i]);

			mLlytOptions.addView(child);
			final int finalI = i;
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onOptionClick(BBottomPopupDialog.this, finalI);
				}
			});
		}
		view.findViewById(R.id.tv_cancle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

	}

	/**
	 * Call only after the dialog is shown, because mLlytOptions is assigned in onCreate. The row's
	 * position is looked up with indexOfChild at click time, so with three initial options the
	 * first added row reports 3.
	 */
	public void addOptionItem(String optionStr) {
		View child = LayoutInflater.from(mContext).inflate(
				R.layout.item_dialog_bottom_popup, mLlytOptions, false);
		TextView tvOption = (TextView) child.findViewById(R.id.tv_option);
		tvOption.setText(optionStr);

		mLlytOptions.addView(child);
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onOptionClick(BBottomPopupDialog.this,
						mLlytOptions.indexOfChild(v));
			}
		});
	}

	public interface OnOptionClickListener {
		void onOptionClick(BBottomPopupDialog dialog, int position);
	}
}
