/*
 * Opens JobResumeAddActivity in add mode, with no extras. It uses request code 1000, the same code
 * as editing, so one result path handles both.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class ResumeAddClickListener implements android.view.View.OnClickListener {
    final JobResumeActivity activity;

    ResumeAddClickListener(JobResumeActivity jobresumeactivity) {
        activity = jobresumeactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), JobResumeAddActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
