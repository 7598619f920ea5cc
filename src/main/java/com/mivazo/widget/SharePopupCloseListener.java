/*
 * Click listener that dismisses the given SharePopup when its view, the back button, is clicked.
 */
package com.mivazo.widget;

import android.view.View;

class SharePopupCloseListener implements View.OnClickListener {
    final SharePopup popup;

    SharePopupCloseListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
