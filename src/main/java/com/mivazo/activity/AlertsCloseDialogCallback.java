/*
 * Cancelling the dialog this callback is given to also finishes the activity.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class AlertsCloseDialogCallback implements ConfirmDialogs.CancelCallback {
    final AlertsActivity activity;

    AlertsCloseDialogCallback(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
