/*
 * Draws a row of boxes for a numeric verification code and collects digits from the soft keyboard
 * or hardware keys. init reads sizes and colours from XML attributes and builds the two Paints;
 * onMeasure and onDraw each choose between the fixed boxWidth and boxes fitted into the width,
 * with 100 px as the limit. Touching the view focuses it and opens the keyboard, the IME talks to
 * it through a plain input connection, and the key handlers edit text and call the listener once
 * boxCount digits are present. setText and clear change the code from outside.
 */
package com.cy.ychat.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.cy.ychat.android.R;

public class VerificationCodeView extends View {

    
    /**
     * All sizes are pixels: the defaults are raw pixel counts and init reads attribute values as
     * pixel sizes.
     */
    private int boxCount = 6;
    private int boxWidth = 60;
    private int boxHeight = 60;
    private int boxMargin = 10; 
    private int boxCornerRadius = 8; 
    private int boxStrokeWidth = 2;
    private int boxStrokeColor = Color.parseColor("#CCCCCC");
    private int boxBackgroundColor = Color.parseColor("#FFFFFF");

   
    private int textColor = Color.BLACK;
    private float textSize = 24;

   
    /**
     * The current code, never longer than boxCount; character i is drawn in box i from the left.
     */
    private String text = "";
    /**
     * Shared by the fill and stroke passes of every box, which is why onDraw resets its style and
     * colour each time.
     */
    private Paint boxPaint;
    private Paint textPaint;

    
    private OnVerificationCodeCompleteListener listener;

    public interface OnVerificationCodeCompleteListener {
        void onVerificationCodeComplete(String code);
    }

    public VerificationCodeView(Context context) {
        super(context);
        init(null);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Each attribute falls back to the field's current default, and the TypedArray is
            // recycled once all are read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
            boxCount = a.getInt(R.styleable.VerificationCodeView_boxCount, boxCount);
            boxWidth = a.getDimensionPixelSize(R.styleable.VerificationCodeView_boxWidth, boxWidth);
            boxHeight = a.getDimensionPixelSize(R.styleable.VerificationCodeView_boxHeight, boxHeight);
            boxMargin = a.getDimensionPixelSize(R.styleable.VerificationCodeView_boxMargin, boxMargin);
            boxCornerRadius = a.getDimensionPixelSize(R.styleable.VerificationCodeView_boxCornerRadius, boxCornerRadius);
            boxStrokeWidth = a.getDimensionPixelSize(R.styleable.VerificationCodeView_boxStrokeWidth, boxStrokeWidth);
            boxStrokeColor = a.getColor(R.styleable.VerificationCodeView_boxStrokeColor, boxStrokeColor);
            boxBackgroundColor = a.getColor(R.styleable.VerificationCodeView_boxBackgroundColor, boxBackgroundColor);
            textColor = a.getColor(R.styleable.VerificationCodeView_textColor, textColor);
            textSize = a.getDimension(R.styleable.VerificationCodeView_textSize, textSize);
            a.recycle();
        }

        
        // Stroke width and the text size and colour are fixed into the Paints here; nothing later
        // updates them.
        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(boxStrokeWidth);
        boxPaint.setColor(boxStrokeColor);

        
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        
        // Focus in touch mode is what lets the view receive key events and the soft keyboard.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always boxHeight; the height spec and vertical padding are not used.
        int desiredHeight = boxHeight;

        int width;

        // Above 100 px the width comes from the box sizes, and the spec and padding are ignored.
        // Otherwise the boxes are fitted into the width for this pass only, as onDraw fits them,
        // so the configured boxWidth stays for later passes: 90 px, 6 boxes, margin 10 gives
        // (90 - 50) / 6 = 6.
        if (desiredWidth > 100) {
            width = boxCount * boxWidth + (boxCount - 1) * boxMargin;
        } else {
            int availableWidth = desiredWidth - getPaddingLeft() - getPaddingRight();
            width = availableWidth;
            int boxWidth = (availableWidth - (boxCount - 1) * boxMargin) / boxCount;
        }

        setMeasuredDimension(width, desiredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fit example: a 90 px view with 10 px padding on each side leaves 70, and 6 boxes with
        // margin 10 give (70 - 50) / 6 = 3 px per box.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int boxSize;
        if (availableWidth > 100) {
            boxSize = boxWidth;
        } else {
            boxSize = (availableWidth - (boxCount - 1) * boxMargin) / boxCount;
        }

        for (int i = 0; i < boxCount; i++) {
            // Boxes step by boxSize plus boxMargin: with 60 and 10 the third box (i = 2) starts
            // 140 px past the left padding.
            float left = getPaddingLeft() + i * (boxSize + boxMargin);
            float top = getPaddingTop();
            float right = left + boxSize;
            float bottom = top + boxHeight;

            
            RectF rect = new RectF(left, top, right, bottom);
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(boxBackgroundColor);
            canvas.drawRoundRect(rect, boxCornerRadius, boxCornerRadius, boxPaint);

            
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setColor(boxStrokeColor);
            canvas.drawRoundRect(rect, boxCornerRadius, boxCornerRadius, boxPaint);

            
            if (i < text.length()) {
                // boxSize / 2 is integer division; the baseline is set a third of the text size
                // below the box centre, which roughly centres the digit vertically.
                float textX = left + boxSize / 2;
                float textY = top + boxHeight / 2 + textPaint.getTextSize() / 3;
                canvas.drawText(String.valueOf(text.charAt(i)), textX, textY, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is consumed here; returning true makes the rest of the gesture come
        // to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            
            // SHOW_IMPLICIT asks for the keyboard without forcing it open.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // With fullEditor false the connection keeps no editable text, and committed text is sent
        // to the view as key events, which the key handlers below read.
        BaseInputConnection connection = new BaseInputConnection(this, false);
        outAttrs.actionLabel = null;
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER; 
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE; 
        return connection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete is handled on key down and digits on key up; with an empty code, delete falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL) { 
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
                invalidate();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (text.length() < boxCount) {
                // keyCode - KEYCODE_0 is 0 to 9 and concatenation appends it as one character, so
                // KEYCODE_7 adds "7".
                text += (keyCode - KeyEvent.KEYCODE_0);
                invalidate();
                // The listener fires on the digit that fills the last box; once full, further
                // digits fail the length check and go to the default handling.
                if (text.length() == boxCount && listener != null) {
                    listener.onVerificationCodeComplete(text);
                }
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    
    /**
     * Null becomes empty and longer input is cut to boxCount: with 6 boxes "12345678" is stored as
     * "123456" and the listener fires. The characters are not checked to be digits.
     */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        if (text.length() > boxCount) {
            text = text.substring(0, boxCount);
        }
        this.text = text;
        invalidate();

        if (text.length() == boxCount && listener != null) {
            listener.onVerificationCodeComplete(text);
        }
    }

    
    public String getText() {
        return text;
    }

    
    /**
     * Clearing does not call the listener.
     */
    public void clear() {
        text = "";
        invalidate();
    }

    
    /**
     * Null is accepted and just stops the callbacks, since both places that call the listener
     * check for null first.
     */
    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener listener) {
        this.listener = listener;
    }
}
