/*
 * Finishes OneiromancyActivity when the confirm dialog's cancel action fires.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class OneiromancyCloseCallback implements ConfirmDialogs.CancelCallback {
    final OneiromancyActivity activity;

    OneiromancyCloseCallback(OneiromancyActivity oneiromancyActivity) {
        activity = oneiromancyActivity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
