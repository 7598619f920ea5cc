/*
 * Confirm callback that finishes the alerts activity when the user accepts the dialog it is
 * attached to.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

//操作放弃返回 确认监听
class AlertsBackDialogCallback implements ConfirmDialogs.ConfirmCallback {
    final AlertsActivity activity;

    AlertsBackDialogCallback(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
