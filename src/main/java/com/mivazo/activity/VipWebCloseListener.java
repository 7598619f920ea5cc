/*
 * Finishes the VIP web activity when the confirm dialog reports a cancel, so the user leaves the
 * page.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

/**
 * Cancel callback. Finishes the VIP web page.
 */
class VipWebCloseListener implements ConfirmDialogs.CancelCallback {
    final VipWebActivity activity;

    VipWebCloseListener(VipWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
