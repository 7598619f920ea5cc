/*
 * Confirm handler for ConfirmDialogs.showCancelableDialog; it calls onConfirm when a callback
 * exists, then dismisses whatever ConfirmDialogs.dialog holds.
 */
package com.mivazo.util;

import android.view.View;

final class ConfirmThenCancelListener implements View.OnClickListener {
    final ConfirmDialogs.ConfirmCallback callback;

    ConfirmThenCancelListener(ConfirmDialogs.ConfirmCallback confirmCallback) {
        this.callback = confirmCallback;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onConfirm();
        }
        ConfirmDialogs.dialog.dismiss();
    }
}
