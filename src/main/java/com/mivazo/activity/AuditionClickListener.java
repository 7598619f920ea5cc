/*
 * Opens OneiromancyActivity when the user is logged in and LoginActivity otherwise. The click is
 * not repeated after login, so the user must tap again.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

class AuditionClickListener implements View.OnClickListener {
    final AuditionActivity activity;

    AuditionClickListener(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            Intent intent = new Intent(
                    activity.getApplicationContext(),
                    OneiromancyActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(
                    activity.getApplicationContext(),
                    LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
