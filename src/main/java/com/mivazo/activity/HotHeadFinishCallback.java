package com.mivazo.activity;

import com.mivazo.util.DialogUtils;

class HotHeadFinishCallback implements DialogUtils.CancelCallback {
    final HotHeadActivity activity;

    HotHeadFinishCallback(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
