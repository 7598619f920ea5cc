/*
 * Touch handler for HotScreenPopup that dismisses the popup when a touch ends above the pop_layout
 * view found in the popup's rootView.
 */
package com.mivazo.popwind;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final  HotScreenPopup popup;

    PopupOutsideTouchListener(HotScreenPopup popup) {
        this.popup = popup;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public boolean onTouch( View  v,  MotionEvent  event) {
        int top = popup.rootView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Dismiss when the touch is released above the popup layout
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            popup.dismiss();
        }
        // Consuming every event means the view it is set on never passes touches on to its own
        // click handling.
        return true;
    }
}
