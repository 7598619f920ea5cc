/*
 * Finishes the order list activity when a confirm dialog reports cancel, so cancelling leaves the
 * screen.
 */
package com.mivazo.activity;

class MyOrderListCloseCallback implements com.mivazo.util.ConfirmDialogs.CancelCallback {
    final MyOrderListActivity activity;
    MyOrderListCloseCallback(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.finish();
    }
}
