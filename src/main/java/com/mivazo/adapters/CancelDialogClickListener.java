/*
 * Closes the delete confirmation dialog, which DeleteDialogClickListener stored in the adapter's
 * loadingDialog field, when its cancel button is tapped. Nothing else changes.
 */
package com.mivazo.adapters;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final DeleteDialogClickListener parent;

    CancelDialogClickListener(DeleteDialogClickListener deleteDialogClickListener) {
        this.parent = deleteDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        this.parent.owner.loadingDialog.dismiss();
    }
}
