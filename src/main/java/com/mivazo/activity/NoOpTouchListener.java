/*
 * Touch listener for the order list that always returns false, so it never consumes a touch and
 * every event continues to the view's own handling.
 */
package com.mivazo.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final AgentOrderListActivity activity;

    NoOpTouchListener(AgentOrderListActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
