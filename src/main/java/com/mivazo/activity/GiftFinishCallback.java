/*
 * Cancel callback for a ConfirmDialogs prompt; choosing cancel finishes the MyGiftActivity it
 * holds.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class GiftFinishCallback implements ConfirmDialogs.CancelCallback {

    final MyGiftActivity activity;

    GiftFinishCallback(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

}
