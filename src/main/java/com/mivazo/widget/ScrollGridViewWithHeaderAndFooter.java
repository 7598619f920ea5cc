/*
 * GridViewWithHeaderAndFooter subclass that adds no behaviour; both shorter constructors chain to
 * the three-argument one, passing null attributes and a default style of 0.
 */
package com.mivazo.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class ScrollGridViewWithHeaderAndFooter extends GridViewWithHeaderAndFooter {

    public ScrollGridViewWithHeaderAndFooter(Context context) {
        this(context, null);
    }

    public ScrollGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollGridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

}
