/* Stand-in for PhotoView (com.bm.library, not served by any registry): an ImageView that, once enabled,
 * zooms with a pinch (1x to 3x) and toggles 2x with a double tap; taps and long presses still reach the app. */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private boolean zoomEnabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
    }

    public void disable() {
        zoomEnabled = false;
        setScale(1f);
    }

    public float getScale() {
        return scale;
    }

    /**
     * The whole view is scaled about its centre and cannot be dragged when zoomed; the library
     * scales the image within the view about the gesture point and lets it pan.
     */
    private void setScale(float s) {
        scale = Math.max(1f, Math.min(MAX_SCALE, s));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            tapDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
