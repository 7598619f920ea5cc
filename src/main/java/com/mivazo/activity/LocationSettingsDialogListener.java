/*
 * Confirm action of the location prompt on the main screen. It opens the system location source
 * settings through startActivityForResult with request code 0, so the activity can react when the
 * user returns.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.provider.Settings;

import com.mivazo.util.ConfirmDialogs;

class LocationSettingsDialogListener implements ConfirmDialogs.ConfirmCallback {
    final CctvMainActivity activity;

    LocationSettingsDialogListener(CctvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 0);
    }
}
