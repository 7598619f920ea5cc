/*
 * When the confirmation dialog is accepted, opens EnterpriseCertificationActivity and finishes
 * WithdrawActivity. Because the withdraw screen is finished, pressing back from certification does
 * not return to it.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class WithdrawToEnterpriseListener implements ConfirmDialogs.ConfirmCallback {
    final WithdrawActivity activity;

    WithdrawToEnterpriseListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), EnterpriseCertificationActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
