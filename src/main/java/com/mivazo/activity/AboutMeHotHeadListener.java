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
        Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
        intent.putExtra("id", activity.userId);
        // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing HotHeadActivity on the stack
        // is brought forward.
        intent.addFlags(0x4000000);
        activity.startActivity(intent);
    }
}
