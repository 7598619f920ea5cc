/*
 * Opens HotHeadActivity for the user whose id the AboutMeActivity holds, reached through the
 * AboutMeDataCallback this listener was given.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class AboutMeDataHotHeadClickListener implements View.OnClickListener {

    final AboutMeDataCallback parent;

    AboutMeDataHotHeadClickListener(AboutMeDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(parent.aboutMeActivity.getApplicationContext(), HotHeadActivity.class);
        i.putExtra("id", parent.aboutMeActivity.userId);
        // CLEAR_TOP closes any activities stacked above an existing HotHeadActivity in this task
        // instead of adding a second copy on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        parent.aboutMeActivity.startActivity(i);
    }

}
