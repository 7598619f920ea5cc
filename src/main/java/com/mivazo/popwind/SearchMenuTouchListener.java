/*
 * Closes SearchTypeMenuPopup when a touch on its content view is released above the pop_layout
 * panel.
 */
package com.mivazo.popwind;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class SearchMenuTouchListener implements View.OnTouchListener {
    final  SearchTypeMenuPopup popup;

    SearchMenuTouchListener(SearchTypeMenuPopup searchTypeMenuPopup) {
        this.popup = searchTypeMenuPopup;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public boolean onTouch( View v,  MotionEvent event) {
        int top = this.popup.contentView.findViewById(R.id.pop_layout).getTop();
        // y is measured from the top of the view that received the touch, so any release above
        // pop_layout's top edge counts as outside the menu.
        int y = (int) event.getY();
        // Dismiss when the touch is released above the popup layout
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            this.popup.dismiss();
        }
        return true;
    }
}
