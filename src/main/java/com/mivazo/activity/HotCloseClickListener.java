/*
 * Finishes HotActivity when the bound view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class HotCloseClickListener implements View.OnClickListener {
    final HotActivity activity;

    HotCloseClickListener(HotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
