/*
 * Dismisses the activity's dialog on click; the dialog field must be non-null by the time this
 * runs.
 */
package com.mivazo.activity;

import android.view.View;

class AddPicDismissClickListener implements View.OnClickListener {

    final AddPicActivity activity;

    AddPicDismissClickListener(AddPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
