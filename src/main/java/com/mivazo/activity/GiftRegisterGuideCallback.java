/*
 * Confirm callback for a ConfirmDialogs prompt in MyGiftActivity. Confirming opens
 * RegisterGuideActivity and finishes MyGiftActivity, so going back from the guide skips the gift
 * screen.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class GiftRegisterGuideCallback implements ConfirmDialogs.ConfirmCallback {

    final MyGiftActivity activity;

    GiftRegisterGuideCallback(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent pagerIntent = new Intent(activity.getApplicationContext(),
                RegisterGuideActivity.class);
        activity.startActivity(pagerIntent);
        activity.finish();
    }

}
