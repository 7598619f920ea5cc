/*
 * Opens AddPicActivity from AllPicActivity when the add control is clicked, using
 * startActivityForResult with request code 1000.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class AllPicAddClickListener implements View.OnClickListener {
    final AllPicActivity activity;

    AllPicAddClickListener(AllPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity.getApplicationContext(),
                AddPicActivity.class);
        // Android hands the result back to AllPicActivity tagged with code 1000, so any check on
        // that code must use the same number.
        activity.startActivityForResult(intent, 1000);
    }
}
