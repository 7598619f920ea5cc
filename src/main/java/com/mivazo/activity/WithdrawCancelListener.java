/*
 * Closes WithdrawActivity when the user cancels the confirmation dialog this callback is given to.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class WithdrawCancelListener implements ConfirmDialogs.CancelCallback {
    final WithdrawActivity activity;

    WithdrawCancelListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
