/*
 * Cancel handler for ActionDialogs.showActionDialog; it closes whatever ActionDialogs.dialog holds
 * and calls no callback.
 */
package com.mivazo.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener() {
    }

    @Override
    public void onClick(View v) {
        ActionDialogs.dialog.dismiss();
    }
}
