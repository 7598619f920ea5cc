/*
 * Confirm-dialog callback that finishes the personal certification screen when the user accepts
 * the dialog it is attached to.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class CertFinishCallback implements ConfirmDialogs.ConfirmCallback {

    final PersonalCertificationActivity activity;

    CertFinishCallback(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
