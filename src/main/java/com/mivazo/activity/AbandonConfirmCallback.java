/*
 * Runs when the abandon prompt is confirmed and closes the activity, reaching it through the
 * listener that created this callback.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs.ConfirmCallback;

class AbandonConfirmCallback implements ConfirmCallback {

    final AbandonClickListener clickListener;

    AbandonConfirmCallback(AbandonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        clickListener.activity.finish();
    }
}
