/*
 * FrameLayout whose measured size keeps a width-to-height ratio. With a non-zero ratio and an
 * EXACTLY spec on the side chosen by mode, it derives the other side from the size inside the
 * padding and measures the children with exact specs. Any other case uses the normal FrameLayout
 * measure.
 */
package com.mivazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivazo.R;

public class RatioLayout extends FrameLayout {

    public static final int MODE_WIDTH = 0;
    public static final int MODE_HEIGHT = 1;
    /**
     * ratio is width divided by height; 0, the default, turns the behaviour off, and mode defaults
     * to MODE_WIDTH.
     */
    private float ratio = 0;
    private int mode = 0;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        ratio = a.getFloat(0, ratio);
        mode = a.getInt(1, 0);
        a.recycle();
    }

    /**
     * Only stores the value; it is used on the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY && ratio != 0 && mode == MODE_WIDTH) {
            int width = widthSpecSize - getPaddingLeft() - getPaddingRight();
            // Adding 0.5f before the cast rounds to the nearest pixel: a content width of 101 with
            // ratio 2 gives 50.5 + 0.5 = 51, then the top and bottom padding are added back.
            int height = (int) ((float) width/ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop() + height + getPaddingBottom(), MeasureSpec.EXACTLY);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(widthSpecSize, getPaddingTop() + height + getPaddingBottom());
        } else if (heightSpecMode == MeasureSpec.EXACTLY && ratio != 0 && mode == MODE_HEIGHT) {
            int height = heightSpecSize - getPaddingTop() - getPaddingBottom();
            // Here the width follows the height: a content height of 300 with ratio 1.5 gives 450,
            // plus the left and right padding.
            int width = (int) ((float) height*ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingLeft() + width + getPaddingRight(), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getPaddingLeft() + width + getPaddingRight(), heightSpecSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
