/*
 * On confirming the dialog, opens RegisterGuideActivity and closes InviteFieldAddActivity, so
 * going back does not return to the form.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class InviteFieldAddLoginCallback implements ConfirmDialogs.ConfirmCallback {
    final InviteFieldAddActivity activity;
    InviteFieldAddLoginCallback(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
