/*
 * Shows a confirm dialog titled 温馨提示 that asks whether to abandon the operation; the activity
 * finishes only when the user confirms through AlertsAbandonCallback.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

//操作放弃返回 点击监听
class AlertsAbandonClickListener implements View.OnClickListener {
    final AlertsActivity activity;

    AlertsAbandonClickListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogs.showConfirmDialog(activity, "温馨提示", "是否放弃操作", new AlertsAbandonCallback(this));
    }
}
