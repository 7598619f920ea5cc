/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package com.mivazo.widget;

import android.view.MotionEvent;
import android.view.View;

class SharePopupTouchListener implements View.OnTouchListener {
    final SharePopup popup;

    SharePopupTouchListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
