/*
 * Routes a tap on the alarm entry of OneiromancyFragmentActivity: a logged-in user goes to
 * AlertsActivity, anyone else to LoginActivity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

//闹钟点击事件
class AlertsClickListener implements View.OnClickListener {
    private final OneiromancyFragmentActivity activity;

    /*package*/ AlertsClickListener(final OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login state is read on every click, so a login made after the screen opened is picked
        // up.
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            Intent intent = new Intent(activity.getApplicationContext(), AlertsActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
