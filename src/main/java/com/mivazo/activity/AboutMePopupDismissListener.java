/*
 * Resets the AboutMeActivity window alpha to 1 when a popup window is dismissed, so a lowered
 * alpha does not stay after the popup closes.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AboutMePopupDismissListener implements PopupWindow.OnDismissListener {
    final AboutMeActivity activity;

    AboutMePopupDismissListener(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        // The edited attributes take effect only once they are set back on the window; changing
        // the field alone does not update it.
        activity.getWindow().setAttributes(lp);
    }
}
