package com.mivazo.activity;

import android.view.View;

/**
 * Close button callback. Returns the user to the caller page.
 */
class VipWebCloseClick implements View.OnClickListener {
    final VipWebActivity activity;

    VipWebCloseClick(VipWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns to whatever activity started this one.
        activity.finish();
    }
}
