/*
 * Confirm handler for ActionDialogs.showActionDialogWithButtons; it calls onPositive when a
 * callback exists, then dismisses whatever ActionDialogs.dialog holds.
 */
package com.mivazo.util;

import android.view.View;

final class PositiveButtonListener implements View.OnClickListener {
    final ActionDialogs.DialogActionCallback callback;

    PositiveButtonListener(ActionDialogs.DialogActionCallback dialogCallback) {
        this.callback = dialogCallback;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onPositive();
        }
        ActionDialogs.dialog.dismiss();
    }
}
