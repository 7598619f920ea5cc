/*
 * Cancel callback for a confirm dialog on MyOneiromancyActivity: declining the dialog finishes
 * that activity, closing the screen.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class OneiromancyCancelCallback implements ConfirmDialogs.CancelCallback {

    final MyOneiromancyActivity oneiromancyActivity;

    OneiromancyCancelCallback(MyOneiromancyActivity activity) {
        this.oneiromancyActivity = activity;
    }

    @Override
    public void onCancel() {
        oneiromancyActivity.finish();
    }
}
