/*
 * On confirm, starts the main screen as the root of a fresh task. The two flags together clear
 * every activity already in that task, so the certification screen goes with them.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class CertMainNavCallback implements ConfirmDialogs.ConfirmCallback {

    final PersonalCertificationActivity activity;

    CertMainNavCallback(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
