/*
 * Finishes HotHeadActivity when the user cancels a confirm dialog.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class HotHeadFinishCallback implements ConfirmDialogs.CancelCallback {
    final HotHeadActivity activity;

    HotHeadFinishCallback(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
