package com.mivazo.activity;

import android.view.View;

class AboutMeClickListener2 implements android.view.View.OnClickListener {
    final AboutMeActivity activity;

    AboutMeClickListener2(AboutMeActivity aboutmeactivity) {
        activity = aboutmeactivity;
    }

    @Override
    public void onClick(View view) {
        // Starts the share flow on every tap.
        activity.startShareTask();
    }
}
