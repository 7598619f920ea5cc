/*
 * Passes each tap on the about-me detail share control to the startShareTask method of the
 * AboutMeActivity that was given to the constructor.
 */
package com.mivazo.activity;

import android.view.View;

class AboutMeDetailShareClickListener implements android.view.View.OnClickListener {
    final AboutMeActivity activity;

    AboutMeDetailShareClickListener(AboutMeActivity aboutmeactivity) {
        activity = aboutmeactivity;
    }

    @Override
    public void onClick(View view) {
        // Starts the share flow on every tap.
        activity.startShareTask();
    }
}
