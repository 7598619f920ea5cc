/*
 * Plugs into CircleImageView's drawing by overriding addOutline, so the parent's layer clears
 * everything outside a rounded rectangle instead of a circle.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An ImageView with rounded (filleted) corners of 6 dp.
 */
public class FilletImageView extends CircleImageView {

    private final float radius;

    public FilletImageView(Context context) {
        this(context, null);
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted to pixels once: at density 3, 6 dp becomes 18 px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void addOutline(Path path, int width, int height) {
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
    }
}
