package com.mivazo.activity;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final AlertsActivity activity;

    PopupDismissListener3(AlertsActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public void onDismiss() {
        // Clearing the reference on dismiss means a null popup indicates that none is showing.
        activity.popup = null;
    }

}
