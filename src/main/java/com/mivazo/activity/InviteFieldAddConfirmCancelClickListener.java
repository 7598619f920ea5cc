/*
 * Cancel click handler that only dismisses the InviteFieldAddActivity's confirmDialog and changes
 * no other activity state.
 */
package com.mivazo.activity;

import android.view.View;

class InviteFieldAddConfirmCancelClickListener implements android.view.View.OnClickListener {
    final InviteFieldAddActivity activity;

    InviteFieldAddConfirmCancelClickListener(InviteFieldAddActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
