/*
 * Closes the settings screen when the back view is clicked, by finishing the activity.
 */
package com.mivazo.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    final SettingActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
