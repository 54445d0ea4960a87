/*
 * Shows a full-width sheet pinned to the bottom of the screen that displays two strings, an area
 * and a number, with finish and cancel actions. onCreate builds the window from its layout and
 * wires both actions. The finish action sends the listener a flag derived from the number, not a
 * list index. Cancel and taps outside only dismiss the dialog, and the finish path does not
 * dismiss it, so the listener decides whether to close.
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
import android.widget.TextView;

import com.cy.ychat.android.R;

public class BBottomMessageDialog extends ProgressDialog {
    private Activity mContext;
    private TextView mArea,mNumber;
    /**
     * Needs at least two entries: index 0 fills the area text and index 1 the number text, and
     * onCreate reads both.
     */
    private String[] mOptions;
    private OnOptionClickListener mListener;

    public BBottomMessageDialog(Activity context, String[] options,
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
                R.layout.dialog_bottom_message, null);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sets the dialog width to the display width in pixels, so the sheet spans the screen edge
        // to edge.
        window.getAttributes().width = metrics.widthPixels;
        setCanceledOnTouchOutside(true);

        mArea = (TextView) view.findViewById(R.id.tv_area);
        mNumber = (TextView) view.findViewById(R.id.tv_number);
        mArea.setText(mOptions[0]);
        mNumber.setText(mOptions[1]);
        // The listener's position argument is 0 only when the number is exactly "+86" and 1
        // otherwise; for example "+86" gives 0 and "+1" gives 1.
        final int isChina = mOptions[1].equals("+86")?0:1;
        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOptionClick(BBottomMessageDialog.this, isChina);
            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

    }

    public interface OnOptionClickListener {
        void onOptionClick(BBottomMessageDialog dialog, int position);
    }
}
