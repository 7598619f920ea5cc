/*
 * Restores full window opacity when the share popup closes, undoing the 0.5 alpha that
 * WishCusInfoTopBarListener.onShareClick sets before showing it. It reaches the activity through
 * that top-bar listener.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WishCusInfoPopupDismissListener implements PopupWindow.OnDismissListener {
    final WishCusInfoTopBarListener listener;

    WishCusInfoPopupDismissListener(WishCusInfoTopBarListener wishCusInfoTopBarListener) {
        listener = wishCusInfoTopBarListener;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams  params = listener.activity.getWindow().getAttributes();
        params.alpha = 1f;
        listener.activity. getWindow().setAttributes(params);
    }
}
