/*
 * Confirm callback for a dialog on MyOneiromancyActivity: accepting opens RegisterGuideActivity
 * and then finishes the current screen.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class OneiromancyRegisterConfirmCallback implements ConfirmDialogs.ConfirmCallback {

    final MyOneiromancyActivity oneiromancyActivity;

    OneiromancyRegisterConfirmCallback(MyOneiromancyActivity activity) {
        this.oneiromancyActivity = activity;
    }

    @Override
    public void onConfirm() {
        // The application context only names the package for this explicit intent; the launch
        // itself goes through the activity.
        oneiromancyActivity.startActivity(new Intent(oneiromancyActivity.getApplicationContext(), RegisterGuideActivity.class));
        oneiromancyActivity.finish();
    }
}
