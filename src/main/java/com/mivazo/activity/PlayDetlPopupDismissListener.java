/*
 * When the popup closes, sets the activity window's alpha back to 1, restoring full opacity to the
 * window behind it.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PlayDetlPopupDismissListener implements PopupWindow.OnDismissListener {

    final PlayDetlOneActivity activity;

    PlayDetlPopupDismissListener(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
