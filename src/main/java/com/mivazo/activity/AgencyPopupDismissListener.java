/*
 * When a popup on AboutAgencyActivity is dismissed, sets the activity window's alpha back to 1f,
 * which is full opacity.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AgencyPopupDismissListener implements PopupWindow.OnDismissListener {

    final AboutAgencyActivity activity;

    AgencyPopupDismissListener(AboutAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The attributes are read, changed and written back with setAttributes, because changing
        // the returned params alone does not apply them to the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
