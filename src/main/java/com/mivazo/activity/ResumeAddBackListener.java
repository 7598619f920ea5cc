/*
 * Finishes the résumé add screen without calling setResult, so the caller gets a canceled result
 * and does not reload.
 */
package com.mivazo.activity;

import android.view.View;

class ResumeAddBackListener implements android.view.View.OnClickListener {
    final JobResumeAddActivity activity;

    ResumeAddBackListener(JobResumeAddActivity jobresumeaddactivity) {
        activity = jobresumeaddactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
