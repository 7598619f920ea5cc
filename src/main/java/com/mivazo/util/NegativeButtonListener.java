/*
 * Cancel handler for ActionDialogs.showActionDialogWithButtons; it calls onNegative when a
 * callback exists, then dismisses whatever ActionDialogs.dialog holds.
 */
package com.mivazo.util;

import android.view.View;

final class NegativeButtonListener implements View.OnClickListener {
    final ActionDialogs.DialogActionCallback callback;

    NegativeButtonListener(ActionDialogs.DialogActionCallback dialogCallback) {
        this.callback = dialogCallback;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onNegative();
        }
        ActionDialogs.dialog.dismiss();
    }
}
