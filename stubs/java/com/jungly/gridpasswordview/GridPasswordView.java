/* Stand-in for GridPasswordView (com.jungly, not served by any registry): a row of cells over a hidden
 * digit field; it keeps up to its length (6) of digits, shows a dot per digit and reports each change
 * and the full entry to its OnPasswordChangedListener. A click focuses it and raises the keyboard. */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * The length is fixed at 6 here and the layout attributes are ignored, while the library reads
     * its cell count (default 6) from the view's attributes.
     */
    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{(src, start, end, dest, dstart, dend) ->
                src.subSequence(start, end).toString().replaceAll("[^0-9]", ""), new InputFilter.LengthFilter(LENGTH)});
        addView(input, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            addView(cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) cells[i].setText(i < psw.length() ? "●" : "");
                if (listener == null) return;
                listener.onTextChanged(psw);
                if (psw.length() == LENGTH) listener.onInputFinish(psw);
            }
        });
        setOnClickListener(v -> {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, 0);
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void setPassword(String password) {
        input.setText(password);
    }

    public void clearPassword() {
        input.setText("");
    }

    public int getPasswordLength() {
        return LENGTH;
    }
}
