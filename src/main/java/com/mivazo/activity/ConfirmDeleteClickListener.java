/*
 * Runs the post deletion when the dialog's confirm button is pressed, sending a delete request for
 * the activity's objectId.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.networks.request.MyRaceRequest;

class ConfirmDeleteClickListener implements View.OnClickListener {
   final  DeleteDialogClickListener owner;

    ConfirmDeleteClickListener(DeleteDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MyRaceRequest request = new MyRaceRequest(owner.activity.getApplicationContext());
        request.deleteTopic(owner.activity.objectId);
        // DeleteResultCallback receives the result; the dialog is closed right away without
        // waiting for it.
        request.setListener(new DeleteResultCallback(this));
        owner.activity.dialog.dismiss();
    }
}
