/*
 * Confirm callback for the abandon dialog; confirming finishes the activity, which it reaches
 * through the click listener that created it.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

//操作放弃返回 确认监听
class AlertsAbandonCallback implements ConfirmDialogs.ConfirmCallback {
    final AlertsAbandonClickListener outer;

    AlertsAbandonCallback(AlertsAbandonClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        outer.activity.finish();
    }
}
