package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Page image that zooms with a pinch around the fingers and pans with a drag while zoomed. The
 * zoom is drawn on the canvas, so it works with any scale type, FIT_XY included.
 */
public class MagnifyImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    /**
     * Offset of the zoomed page, from 0 down to size * (1 - scale), so the page always fills the
     * view.
     */
    private float transX;
    private float transY;
    private float lastX;
    private float lastY;

    public MagnifyImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                // The point under the fingers' focus stays where it is.
                transX = detector.getFocusX() - (detector.getFocusX() - transX) * newScale / scale;
                transY = detector.getFocusY() - (detector.getFocusY() - transY) * newScale / scale;
                scale = newScale;
                keepPageInView();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch belongs to the page, not to the pager around it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && scale > 1f) {
                    transX += event.getX() - lastX;
                    transY += event.getY() - lastY;
                    keepPageInView();
                }
                break;
        }
        // The drag goes on from the first finger still down.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    private void keepPageInView() {
        transX = Math.min(0f, Math.max(getWidth() * (1f - scale), transX));
        transY = Math.min(0f, Math.max(getHeight() * (1f - scale), transY));
        invalidate();
    }

    /**
     * Whether the zoomed page can still pan: a negative direction towards its left edge, else
     * towards its right edge, as View.canScrollHorizontally.
     */
    public boolean canScrollHorizontallyFroyo(int direction) {
        if (direction < 0) {
            return transX < 0f;
        }
        return transX > getWidth() * (1f - scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }
}
