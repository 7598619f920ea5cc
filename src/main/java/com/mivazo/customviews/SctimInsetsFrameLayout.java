/*
 * FrameLayout that paints a drawable, read from the ScrimInsetsView attributes, over the strips
 * covered by system window insets. Drawing is turned off at construction and turned on in
 * fitSystemWindows only once insets arrive and a drawable exists; draw then fills the top, bottom,
 * left and right strips over the normal content, and an optional callback is told of each new
 * inset rectangle.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivazo.R;

public class SctimInsetsFrameLayout extends FrameLayout {

    private Drawable insetDrawable;

    private Rect insets;

    private Rect tempRect = new Rect();

    private OnInsetsCallback insetsCallback;

    public SctimInsetsFrameLayout(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public SctimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);

    }

    public SctimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);

    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // Index 0 is the first attribute declared in the ScrimInsetsView styleable; if it is
        // absent insetDrawable stays null, which later keeps drawing off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsView, defStyle, 0);
        if (a == null) {
            return;
        }

        insetDrawable = a.getDrawable(0);
        a.recycle();
        // Starts with drawing off; fitSystemWindows turns it back on when there is something to
        // paint.
        setWillNotDraw(true);
    }

    /**
     * Keeps the system window insets for draw, turns drawing on when there is a drawable, and
     * passes the insets to the callback.
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Stored as a copy so later changes to the passed rectangle do not affect drawing.
        this.insets = new Rect(insets);
        setWillNotDraw(insetDrawable == null);
        invalidate();
        if (insetsCallback != null) {
            insetsCallback.onInsetsChanged(insets);
        }
        // Returning true marks the insets as consumed, so they are not passed further down the
        // hierarchy.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (insets == null || insetDrawable == null) {
            return;
        }

        int sc = canvas.save();
        // Translating by the scroll offset keeps the strips on the view's visible edges when its
        // content is scrolled.
        canvas.translate(getScrollX(), getScrollY());

        // With width 1080, height 1920 and insets top 63, bottom 126, the top strip is (0, 0,
        // 1080, 63) and the bottom strip (0, 1794, 1080, 1920).
        tempRect.set(0, 0, width, insets.top);
        insetDrawable.setBounds(tempRect);
        insetDrawable.draw(canvas);

        tempRect.set(0, height - insets.bottom, width, height);
        insetDrawable.setBounds(tempRect);
        insetDrawable.draw(canvas);

        // Side strips span only between the top and bottom strips, so each corner is painted once.
        tempRect.set(0, insets.top, insets.left, height - insets.bottom);
        insetDrawable.setBounds(tempRect);
        insetDrawable.draw(canvas);

        tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
        insetDrawable.setBounds(tempRect);
        insetDrawable.draw(canvas);

        canvas.restoreToCount(sc);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetDrawable != null) {
            // Registering as callback lets the drawable request redraws of this view; it is
            // cleared on detach so the drawable no longer refers to the view.
            insetDrawable.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetDrawable != null) {
            insetDrawable.setCallback(null);
        }
    }

    public void setOnInsetsCallback(OnInsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect insets);
    }

}
