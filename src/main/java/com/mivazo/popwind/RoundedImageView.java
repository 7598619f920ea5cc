package com.mivazo.popwind;

import android.content.Context;
import android.util.AttributeSet;

import com.mivazo.widget.CircleImageView;

/**
 * The round avatar image of the order, gift and red envelope screens: a CircleImageView.
 */
public class RoundedImageView extends CircleImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
