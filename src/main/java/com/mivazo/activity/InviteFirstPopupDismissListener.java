/*
 * When the popup is dismissed, sets the activity's popupWindow field to null so the closed window
 * is no longer held.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

class InviteFirstPopupDismissListener implements PopupWindow.OnDismissListener {
    final InviteFirstActivity activity;

    InviteFirstPopupDismissListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow = null;
    }
}
