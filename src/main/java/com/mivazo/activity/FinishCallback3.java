package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

/**
 * Cancelling the dialog also closes the wallet screen.
 */
class FinishCallback3 implements ConfirmDialogs.CancelCallback {
    final MyWalletActivity activity;

    FinishCallback3(MyWalletActivity myWalletActivity) {
        activity = myWalletActivity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
