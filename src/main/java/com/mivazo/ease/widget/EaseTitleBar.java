/*
 * Inflates the title bar layout into itself and exposes setters for the title, the right image,
 * and the visibility and clicks of the left area and the two right areas. The title and right
 * image views are looked up once; the areas are found by id on every call.
 */
package com.mivazo.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

/**
 * Title bar of the chat screen: a back area on the left, the title, and two action areas on the
 * right.
 */
public class EaseTitleBar extends RelativeLayout {

    private final TextView titleView;
    private final ImageView rightImage;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        titleView = (TextView) findViewById(R.id.title);
        rightImage = (ImageView) findViewById(R.id.right_image);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        findViewById(R.id.left_layout).setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * Takes View visibility constants such as View.GONE; a hidden area also stops receiving taps.
     */
    public void setRightLayoutVisibility(int visibility) {
        findViewById(R.id.right_layout).setVisibility(visibility);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        findViewById(R.id.right_layout).setOnClickListener(listener);
    }

    /**
     * right_layout_one is separate from right_layout, with its own visibility and listener.
     */
    public void setRightLayoutOneVisibility(int visibility) {
        findViewById(R.id.right_layout_one).setVisibility(visibility);
    }

    public void setRightLayoutOneClickListener(OnClickListener listener) {
        findViewById(R.id.right_layout_one).setOnClickListener(listener);
    }
}
