/*
 * Touch listener that never consumes events. onTouch returns false, so the view's normal touch and
 * click handling still runs.
 */
package com.mivazo.activity;

import android.view.MotionEvent;
import android.view.View;

class MyOrderFinishNoopTouchListener implements View.OnTouchListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishNoopTouchListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
