/*
 * Clears AlertsActivity's popup reference when the popup window is dismissed, so a null popup
 * field means no popup is currently open.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

class AlertsPickerDismissListener implements PopupWindow.OnDismissListener {
    final AlertsActivity activity;

    AlertsPickerDismissListener(AlertsActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public void onDismiss() {
        activity.popup = null;
    }

}
