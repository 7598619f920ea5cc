/*
 * Touch handler for the two-argument SharePopupWindow constructor. It dismisses on an ACTION_UP
 * whose y lies above the top edge of pop_layout.
 */
package com.mivazo.customviews;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class SharePopupTouchListener implements View.OnTouchListener {

    /** 代码中设置进当前的类对象**/
    final SharePopupWindow popup;

    SharePopupTouchListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The edge is read on every touch, not cached, so it follows any layout change of the
        // panel.
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;

    }

}
