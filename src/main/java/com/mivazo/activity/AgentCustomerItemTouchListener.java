/*
 * Holds the activity but never uses it; each touch event passes on to the view's own click and
 * scroll handling.
 */
package com.mivazo.activity;

import android.view.MotionEvent;
import android.view.View;

class AgentCustomerItemTouchListener implements View.OnTouchListener {

    final AgentCustomerItmeActivity activity;

    AgentCustomerItemTouchListener(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Does not consume the touch
        return false;
    }
}
