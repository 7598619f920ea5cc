/*
 * Finishes HotHeadActivity when the bound view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class HotHeadCloseClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    HotHeadCloseClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
