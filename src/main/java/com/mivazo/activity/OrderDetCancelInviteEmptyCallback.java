/*
 * Cancel callback for a confirm dialog on the order-details screen; onCancel is empty, so
 * declining leaves the screen and its state untouched.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class OrderDetCancelInviteEmptyCallback implements ConfirmDialogs.CancelCallback {

    final MyOrderDetActivity orderDetActivity;

    OrderDetCancelInviteEmptyCallback(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onCancel() {
        // empty
    }
}
