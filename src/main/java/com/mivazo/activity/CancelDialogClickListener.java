/*
 * Closes the delete-confirmation dialog that DeleteDialogClickListener stored on the activity;
 * nothing is deleted.
 */
package com.mivazo.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final DeleteDialogClickListener owner;

    CancelDialogClickListener(DeleteDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }
}
