/*
 * Closes InviteFieldAddActivity when the confirm dialog's cancel action is chosen.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class InviteFieldAddFinishCallback implements ConfirmDialogs.CancelCallback {
    final InviteFieldAddActivity activity;
    InviteFieldAddFinishCallback(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
