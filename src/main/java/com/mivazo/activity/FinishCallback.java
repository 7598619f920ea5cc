/*
 * Confirmation callback that closes the given OneiromancyActivity when onConfirm runs; it holds no
 * other state.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs.ConfirmCallback;

class FinishCallback implements ConfirmCallback {

    final OneiromancyActivity activity;

    FinishCallback(OneiromancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
