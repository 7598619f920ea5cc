/*
 * Closes the HaveOrderActivity dialog and then finishes the activity in a single click.
 */
package com.mivazo.activity;

import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {
    final HaveOrderActivity activity;

    DismissFinishClickListener(HaveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        activity.dialog.dismiss();
        activity.finish();
    }
}
