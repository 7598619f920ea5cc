/*
 * Handles the cancel choice of a ConfirmDialogs prompt on PersonalCertificationActivity by
 * finishing that activity.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

/**
 * 取消注册回调
 *
 */
class CertificationCancelCallback implements ConfirmDialogs.CancelCallback {
    private final PersonalCertificationActivity activity;

    /*package*/ CertificationCancelCallback(final PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        //关闭当前页面
        activity.finish();
    }
}
