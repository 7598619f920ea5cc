/*
 * ImageView that recolours its content with a ColorStateList from the TintOnStateImageView
 * styleable. It reapplies the matching colour each time its drawable state changes.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivazo.R;

public class TintOnStateImageView extends ImageView  {

    /**
     * Reads no attributes, so tintList stays null and no tint is ever applied.
     */
    public TintOnStateImageView(Context context) {
        super(context);
    }

    public TintOnStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TintOnStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private ColorStateList tintList;

    private void initAttributes(Context context, AttributeSet attrs, int defStyles) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TintOnStateImageView, defStyles, 0);
        // Index 0 is the first attribute in the styleable; recycle must follow the read.
        tintList = attributes.getColorStateList(0);
        attributes.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A non-stateful list, such as a single colour, is never applied here.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    private void applyTint() {
        // Falls back to nav_drawer_inset_foreground when no state in the list matches. SRC_IN
        // keeps the image's alpha and replaces its colour.
        int color = tintList.getColorForState(getDrawableState(), getResources().getColor(R.color.nav_drawer_inset_foreground));
        super.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
};
