/*
 * When the confirm dialog is accepted, opens RegisterGuideActivity and finishes the enterprise
 * certification activity, so going back does not return to it.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class AuthSuccessCallback implements ConfirmDialogs.ConfirmCallback {
    final EnterpriseCertificationActivity activity;

    AuthSuccessCallback(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.getApplicationContext(), RegisterGuideActivity.class));
        activity.finish();
    }
}
