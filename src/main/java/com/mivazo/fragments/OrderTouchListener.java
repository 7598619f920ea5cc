/*
 * A touch listener for OrderFragment that always returns false, so touches are never consumed and
 * still reach the view's own handling.
 */
package com.mivazo.fragments;

import android.view.MotionEvent;
import android.view.View;

class OrderTouchListener implements View.OnTouchListener {
    OrderTouchListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    final OrderFragment orderFragment;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
