/*
 * Starts the activity's share task when the bound view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    RefreshClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startShareTask();
    }
}
