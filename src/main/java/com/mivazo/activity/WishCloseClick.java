package com.mivazo.activity;

import android.view.View;

/**
 * Close button handler function.
 */

class WishCloseClick implements View.OnClickListener {
    final WishActivity activity;

    WishCloseClick(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns to the activity that started this one, with RESULT_OK.
        activity.setResult(android.app.Activity.RESULT_OK, null);
        activity.finish();
    }
}
