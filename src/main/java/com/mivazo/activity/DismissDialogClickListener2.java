package com.mivazo.activity;

import android.view.View;

class DismissDialogClickListener2 implements android.view.View.OnClickListener {
    final InviteFieldAddActivity activity;

    DismissDialogClickListener2(InviteFieldAddActivity activity1) {
        activity = activity1;
    }

    /**
     * Only closes the confirm dialog; nothing is submitted or reset.
     */
    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
