/*
 * Runs when the user confirms skipping certification: opens the main screen in a new task and
 * clears the old task, which removes the certification screen with it.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class CertSkipDialogCallback implements ConfirmDialogs.ConfirmCallback {

    final CertSkipClickListener parent;

    CertSkipDialogCallback(CertSkipClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(parent.activity.getApplicationContext(), CctvMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.activity.startActivity(intent);
    }
}
