/*
 * Draws its drawable centred on the middle of the text line.
 */
package com.cy.ychat.android.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the line's text instead of on its baseline.
 */
public class BVerticalImageSpan extends ImageSpan {

    public BVerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 is the text's middle relative to the baseline y. Subtracting half
        // the bounds bottom centres the drawable there. For example, ascent -30, descent 8 and
        // bounds bottom 20 give y - 11 - 10 = y - 21.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
