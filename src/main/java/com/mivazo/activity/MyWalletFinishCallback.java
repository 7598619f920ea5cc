/*
 * Closes the wallet activity when the dialog this callback is attached to is cancelled.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class MyWalletFinishCallback implements ConfirmDialogs.CancelCallback {
    final MyWalletActivity activity;

    MyWalletFinishCallback(MyWalletActivity myWalletActivity) {
        activity = myWalletActivity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
