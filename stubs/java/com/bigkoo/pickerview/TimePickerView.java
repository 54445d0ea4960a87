/* Stand-in for Android-PickerView (com.bigkoo, not served by any registry): show() opens a dialog with a
 * number wheel for each field the type enables (year, month, day, hour, minute, second); confirming hands
 * the chosen date, kept within the range, to the OnTimeSelectListener. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] LIMITS = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        Context ctx = b.context;
        Calendar cal = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        LinearLayout wheels = new LinearLayout(ctx);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!b.type[i]) continue;
            pickers[i] = new NumberPicker(ctx);
            int min = LIMITS[i][0], max = LIMITS[i][1];
            // Only the year wheel follows setRangDate here, and an out-of-range pick is clamped on
            // confirm; the library also narrows the month and day wheels at the range's ends.
            if (i == 0 && b.start != null) min = b.start.get(Calendar.YEAR);
            if (i == 0 && b.end != null) max = b.end.get(Calendar.YEAR);
            pickers[i].setMinValue(min);
            pickers[i].setMaxValue(max);
            pickers[i].setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels.addView(pickers[i]);
            // Labels appear only when setLabel gave a non-empty one; without setLabel the library
            // falls back to its own year-to-second labels, while this stub shows none.
            if (b.labels != null && b.labels[i] != null && !b.labels[i].isEmpty()) {
                TextView label = new TextView(ctx);
                label.setText(b.labels[i]);
                wheels.addView(label);
            }
        }
        Button cancel = new Button(ctx), submit = new Button(ctx);
        cancel.setText("取消");
        submit.setText("确定");
        if (b.cancelColor != 0) cancel.setTextColor(b.cancelColor);
        if (b.submitColor != 0) submit.setTextColor(b.submitColor);
        LinearLayout bar = new LinearLayout(ctx);
        bar.addView(cancel);
        bar.addView(submit);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        // This stub always opens a Dialog; the library by default lays the picker over the bottom
        // of the activity's content and uses a dialog only when set to.
        dialog = new Dialog(ctx);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // The day is set last, so a month switch cannot roll it over into the next month.
            int day = pickers[2] != null ? pickers[2].getValue() : cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < FIELDS.length; i++) {
                if (pickers[i] != null && i != 2) cal.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (b.start != null && cal.before(b.start)) cal.setTime(b.start.getTime());
            if (b.end != null && cal.after(b.end)) cal.setTime(b.end.getTime());
            dismiss();
            b.listener.onTimeSelect(cal.getTime(), null);
        });
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private Calendar date, start, end;
        private int cancelColor, submitColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        // Styling only: the label sits beside its wheel either way.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        // Styling only.
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
