/*
 * Confirm callback that finishes the race activity directly once the user confirms the dialog.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class MyRaceCancelConfirmListener implements ConfirmDialogs.ConfirmCallback {
    final MyRaceActivity activity;

    MyRaceCancelConfirmListener(MyRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
