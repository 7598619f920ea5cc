/*
 * Responds to the confirm action of a ConfirmDialogs prompt by opening RegisterGuideActivity. It
 * then finishes OneiromancyActivity so the user does not return to it.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class OneiromancyGuideCallback implements ConfirmDialogs.ConfirmCallback {
    final OneiromancyActivity activity;

    OneiromancyGuideCallback(OneiromancyActivity oneiromancyActivity) {
        activity = oneiromancyActivity;
    }

    @Override
    public void onConfirm() {
        Intent fullData = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
        activity.startActivity(fullData);
        activity.finish();
    }
}
