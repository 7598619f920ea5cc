/*
 * Touch listener that always returns false, so it never consumes events and the view's normal
 * touch handling goes on.
 */
package com.mivazo.activity;

import android.view.MotionEvent;
import android.view.View;

class PrivateMessageTouchListener implements View.OnTouchListener {

    final PrivateMessageActivity activity;

    PrivateMessageTouchListener(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
