/*
 * Finishes HotHeadActivity whenever the dialog this listener is registered on is dismissed,
 * however that happens.
 */
package com.mivazo.activity;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener {
    final HotHeadActivity activity;

    DismissFinishListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
