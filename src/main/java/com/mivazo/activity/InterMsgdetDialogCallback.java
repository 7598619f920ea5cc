/*
 * Answers the dialog shown when the detail load fails with status 1. The positive button opens the
 * web activity, and the negative button finishes the detail screen; the activity is reached
 * through the load callback.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ActionDialogs;

class InterMsgdetDialogCallback implements ActionDialogs.DialogActionCallback {
    final InterMsgdetLoadCallback owner;

    InterMsgdetDialogCallback(InterMsgdetLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        Intent webIntent = new Intent(owner.activity.getApplicationContext(), VipWebActivity.class);
        owner.activity.startActivity(webIntent);
    }

    @Override
    public void onNegative() {
        owner.activity.finish();
    }
}
