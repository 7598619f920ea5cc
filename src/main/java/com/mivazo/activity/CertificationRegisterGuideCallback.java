/*
 * Handles the confirm choice of a ConfirmDialogs prompt on PersonalCertificationActivity by
 * opening RegisterGuideActivity.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

/**
 * 认证提交成功回调
 *
 */
class CertificationRegisterGuideCallback implements ConfirmDialogs.ConfirmCallback {
    private final PersonalCertificationActivity activity;

    /*package*/ CertificationRegisterGuideCallback(final PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        //跳转到注册指引
        Intent intent = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
        activity.startActivity(intent);
        // Finishing after the start takes the certification screen off the back stack, so back
        // from the guide skips it.
        activity.finish();
    }
}
