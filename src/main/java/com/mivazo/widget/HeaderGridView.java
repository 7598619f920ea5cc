package com.mivazo.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * A GridView that takes header and footer views: cube-sdk's GridViewWithHeaderAndFooter.
 */
public class HeaderGridView extends GridViewWithHeaderAndFooter {

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
