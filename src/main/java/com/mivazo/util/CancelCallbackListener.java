/*
 * Click handler for the cancel button of ConfirmDialogs.showCancelableDialog; it calls onCancel
 * when a callback was given, then dismisses whatever ConfirmDialogs.dialog holds.
 */
package com.mivazo.util;

import android.view.View;

final class CancelCallbackListener implements View.OnClickListener {
    final ConfirmDialogs.CancelCallback callback;

    CancelCallbackListener(ConfirmDialogs.CancelCallback cancelCallback) {
        this.callback = cancelCallback;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onCancel();
        }
        ConfirmDialogs.dialog.dismiss();
    }
}
