/*
 * Sets WishListInfoActivity's window alpha back to 1, fully opaque, when the popup this listener
 * is registered on is dismissed.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WishListPopupDismissListener implements PopupWindow.OnDismissListener {
    final WishListInfoActivity activity;

    WishListPopupDismissListener(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams  params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity. getWindow().setAttributes(params);
    }
}
