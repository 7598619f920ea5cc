/*
 * Dismisses whichever dialog ConfirmDialogs.dialog currently holds, without notifying any
 * callback.
 */
package com.mivazo.util;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    CancelClickListener() {
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogs.dialog.dismiss();
    }
}
