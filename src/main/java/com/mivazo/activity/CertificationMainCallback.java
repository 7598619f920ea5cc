/*
 * Handles the confirm choice of a ConfirmDialogs prompt on PersonalCertificationActivity by
 * opening CctvMainActivity in a fresh task.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

/**
 * 提交审核回调
 *
 */
class CertificationMainCallback implements ConfirmDialogs.ConfirmCallback {
    private final PersonalCertificationActivity activity;

    /*package*/ CertificationMainCallback(final PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        //跳转到首页
        Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task before CctvMainActivity
        // starts, so back cannot return to the certification flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
