/*
 * Confirm callback for the cancel-share dialog. It reaches the share activity through the click
 * listener that opened the dialog and finishes that activity.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class CancelShareConfirmListener implements ConfirmDialogs.ConfirmCallback {

    final CancelShareClickListener cancelListener;

    CancelShareConfirmListener(CancelShareClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onConfirm() {
        cancelListener.shareActivity.finish();
    }
}
