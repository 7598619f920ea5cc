/*
 * Click listener that dismisses CctvMainActivity's alert dialog and leaves the activity itself
 * open.
 */
package com.mivazo.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final CctvMainActivity activity;

    DialogDismissClickListener(CctvMainActivity cctvMainActivity) {
        activity = cctvMainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
