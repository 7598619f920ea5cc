/*
 * Cancel handler for ConfirmDialogs.showStyledDialog; it closes ConfirmDialogs.dialog without
 * calling any callback.
 */
package com.mivazo.util;

import android.view.View;

final class StyledCancelListener implements View.OnClickListener {
    StyledCancelListener() {
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogs.dialog.dismiss();
    }
}
