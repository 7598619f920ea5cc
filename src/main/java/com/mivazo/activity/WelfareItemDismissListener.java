/*
 * Sets the window alpha back to 1 when the share popup is dismissed. The attributes are written
 * back to the window so the change applies.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Disappearing share panel handler.
 */

class WelfareItemDismissListener implements PopupWindow.OnDismissListener {
    final WelfareItemActivity activity;

    WelfareItemDismissListener(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
