/*
 * Finishes the order-finish activity when a confirm dialog reports cancel, so cancelling leaves
 * the screen.
 */
package com.mivazo.activity;

class MyOrderFinishCloseCallback implements com.mivazo.util.ConfirmDialogs.CancelCallback {
    final MyOrderFinishActivity activity;
    MyOrderFinishCloseCallback(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.finish();
    }
}
