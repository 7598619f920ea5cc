/*
 * Opens HotHeadActivity for the user shown on the about-me screen. The activity's userId is passed
 * as the "id" extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class AboutMeHotHeadListener implements android.view.View.OnClickListener {
    final AboutMeActivity activity;

    AboutMeHotHeadListener(AboutMeActivity aboutmeactivity) {
        activity = aboutmeactivity;
    }

    @Override
    public void onClick(View view) {
        // The application context is only used to build the Intent. The launch itself goes through
        // the activity, so no extra task flag is needed.
        Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
        intent.putExtra("id", activity.userId);
        // FLAG_ACTIVITY_CLEAR_TOP, so an existing HotHeadActivity on the stack is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
