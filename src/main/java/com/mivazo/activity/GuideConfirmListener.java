/*
 * On confirm, opens RegisterGuideActivity and finishes HotHeadActivity so it does not remain
 * beneath the guide screen.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class GuideConfirmListener implements ConfirmDialogs.ConfirmCallback {
    final HotHeadActivity activity;

    GuideConfirmListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.getApplicationContext(), RegisterGuideActivity.class));
        activity.finish();
    }
}
