/*
 * Keeps its own Matrix for the image, reset to a centred fit whenever the drawable or the view
 * size changes. Pinches scale the matrix around the fingers, and one-finger drags move it while
 * zoomed; keepInView runs after each change. The scale field tracks zoom relative to the fit, from
 * 1 to MAX_SCALE. onTouchEvent feeds the scale detector first, then passes ImageView either the
 * event or a cancelled copy, so click and long-click fire only for still touches.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * The image of the full-screen picture pager: fitted to the view, zoomed by pinching (up to four
 * times) and moved by dragging while zoomed. A tap still goes to the click and long-click
 * listeners; while zoomed, the pager around it does not take the drag.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float scale = 1f;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Back to the whole image, centred in the view. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the size is zero; onSizeChanged fits the image once the size is known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A uniform scale makes the whole image fit, centred: a 1000×500 image in a 500×800 view
        // is scaled by 0.5 to 500×250 and moved down 275.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    /** Keeps the zoomed image over the view: centred where smaller, without gaps where larger. */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        // A side smaller than the view is centred. A larger side is pushed back to close a gap at
        // either edge: in a 500-wide view, bounds from 20 to 1020 give dx −20.
        float dx = bounds.width() <= getWidth() ? getWidth() / 2f - bounds.centerX()
                : bounds.left > 0 ? -bounds.left : bounds.right < getWidth() ? getWidth() - bounds.right : 0;
        float dy = bounds.height() <= getHeight() ? getHeight() / 2f - bounds.centerY()
                : bounds.top > 0 ? -bounds.top : bounds.bottom < getHeight() ? getHeight() - bounds.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                // Panning uses the movement since the previous event, and only with one finger,
                // while zoomed and not during a pinch.
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepInView();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        if (getParent() != null) {
            // Asked on every event. While zoomed, the parent may not take the drag; at scale 1 it
            // may, so a surrounding pager can still swipe.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        if (moved) {
            // A drag or a pinch is no tap.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Clamped before it is applied: at scale 3.5, a factor of 1.5 would give 5.25, so the
            // scale becomes 4 and the matrix gets 4/3.5 ≈ 1.14.
            float newScale = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
            factor = newScale / scale;
            scale = newScale;
            // Scaling around the focus point keeps the spot under the fingers in place; keepInView
            // then corrects the edges.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepInView();
            return true;
        }
    }
}
