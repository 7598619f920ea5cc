/*
 * On confirm of a dialog, opens RegisterGuideActivity and finishes the current screen, so leaving
 * the guide does not return here.
 */
package com.mivazo.activity;

import android.content.Intent;

class MyOrderFinishGuideCallback implements com.mivazo.util.ConfirmDialogs.ConfirmCallback {
    final MyOrderFinishActivity activity;
    MyOrderFinishGuideCallback(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this.activity.getApplicationContext(), RegisterGuideActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
