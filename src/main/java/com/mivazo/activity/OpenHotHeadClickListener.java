/*
 * Opens HotHeadActivity for the id held in activity.message, then dismisses the HaveOrderActivity
 * dialog and finishes the activity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class OpenHotHeadClickListener implements View.OnClickListener {
    final HaveOrderActivity activity;

    OpenHotHeadClickListener(HaveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
        intent.putExtra("id", activity.message);
        // CLEAR_TOP removes the activities above an existing HotHeadActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.dialog.dismiss();
        activity.finish();
    }
}
