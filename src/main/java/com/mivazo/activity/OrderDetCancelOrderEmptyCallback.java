/*
 * Cancel callback for a confirm dialog on the order-details screen; onCancel does nothing, so
 * declining keeps the screen as it was.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class OrderDetCancelOrderEmptyCallback implements ConfirmDialogs.CancelCallback {

    final MyOrderDetActivity orderDetActivity;

    OrderDetCancelOrderEmptyCallback(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onCancel() {
        // empty
    }
}
