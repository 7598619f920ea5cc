/*
 * Closes the dialog held by JobResumeAddActivity. It does not finish the activity or change its
 * data.
 */
package com.mivazo.activity;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {
    final JobResumeAddActivity activity;

    DismissDialogListener(JobResumeAddActivity jobresumeaddactivity) {
        activity = jobresumeaddactivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
