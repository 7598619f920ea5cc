package com.mivazo.popwind;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on InviteThirdPopup's content view (written for it; no split-out class existed): a tap
 * outside the list area closes the popup; other touches go on to the views.
 */
class OutsideTouchListener implements View.OnTouchListener {
    final InviteThirdPopup popup;

    OutsideTouchListener(InviteThirdPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popup.listView != null) {
            int y = (int) event.getY();
            if (y < popup.listView.getTop() || y > popup.listView.getBottom()) {
                popup.dismiss();
                return true;
            }
        }
        return false;
    }
}
