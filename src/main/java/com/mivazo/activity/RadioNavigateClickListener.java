/*
 * Opens RadioActivity from CctvMainActivity and then dismisses the activity's alert dialog. The
 * main activity is not finished, so going back returns to it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class RadioNavigateClickListener implements View.OnClickListener {
    final CctvMainActivity activity;

    RadioNavigateClickListener(CctvMainActivity cctvMainActivity) {
        activity = cctvMainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), RadioActivity.class);
        activity.startActivity(intent);
        activity.alertDialog.dismiss();

    }
}
