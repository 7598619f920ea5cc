package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.DialogUtils;

class GuideConfirmListener implements DialogUtils.ConfirmCallback {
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
