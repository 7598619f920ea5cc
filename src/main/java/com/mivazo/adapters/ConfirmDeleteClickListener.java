/*
 * Runs when the user confirms a deletion. It asks the server to delete the topic of the chosen
 * row, records that row in the adapter's lastPosition for ActivityDeleteCallback to read, attaches
 * that callback and closes the dialog.
 */
package com.mivazo.adapters;

import android.view.View;

import com.mivazo.networks.request.MyRaceRequest;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final DeleteDialogClickListener parent;

    ConfirmDeleteClickListener(DeleteDialogClickListener deleteDialogClickListener) {
        this.parent = deleteDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        MyRaceRequest raceRequest = new MyRaceRequest(this.parent.owner.context);
        raceRequest.deleteTopic(this.parent.owner.items.get(this.parent.position).getId());
        // ActivityDeleteCallback removes the row at this index when the server replies.
        this.parent.owner.lastPosition = this.parent.position;
        raceRequest.setListener(new ActivityDeleteCallback(this));
        this.parent.owner.loadingDialog.dismiss();
    }
}
