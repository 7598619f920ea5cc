/*
 * Finishes the activity when the view this listener is set on is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class AllActBackClickListener implements View.OnClickListener {
    final AllActActivity activity;

    AllActBackClickListener(AllActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
