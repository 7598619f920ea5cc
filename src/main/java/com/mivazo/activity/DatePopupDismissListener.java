/*
 * Sets the activity's popupWindow reference to null when the popup is dismissed, so the activity
 * no longer holds the closed popup.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

class DatePopupDismissListener implements PopupWindow.OnDismissListener {

    final RegisterPersonalActivity personalActivity;

    DatePopupDismissListener(RegisterPersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    @Override
    public void onDismiss() {
        personalActivity.popupWindow = null;
    }
}
