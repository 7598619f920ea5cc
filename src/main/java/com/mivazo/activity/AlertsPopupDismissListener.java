/*
 * Sets activity.categoryPopup to null once the popup closes, so null marks that no popup is open.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

//PopupWindow关闭监听
class AlertsPopupDismissListener implements PopupWindow.OnDismissListener {
    final AlertsActivity activity;

    AlertsPopupDismissListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.categoryPopup = null;
    }
}
