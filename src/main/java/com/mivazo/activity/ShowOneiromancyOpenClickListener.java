/*
 * Opens OneiromancyActivity when the user is logged in, otherwise LoginActivity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

class ShowOneiromancyOpenClickListener implements View.OnClickListener {

    ShowOneiromancyOpenClickListener(ShowOneiromancyActivity activity) {
        this.activity = activity;
    }

    final ShowOneiromancyActivity activity;

    @Override
    public void onClick(View view) {
        // Login is checked on every click, so after signing in the user reaches
        // OneiromancyActivity on their next tap.
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            Intent intent = new Intent(activity.getApplicationContext(), OneiromancyActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
