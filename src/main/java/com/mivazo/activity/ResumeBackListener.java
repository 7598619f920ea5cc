/*
 * Finishes the résumé list screen on click without setting a result.
 */
package com.mivazo.activity;

import android.view.View;

class ResumeBackListener implements android.view.View.OnClickListener {
    final JobResumeActivity activity;

    ResumeBackListener(JobResumeActivity jobresumeactivity) {
        activity = jobresumeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
