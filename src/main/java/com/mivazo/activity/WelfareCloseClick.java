package com.mivazo.activity;

import android.view.View;

/**
 * Close button callback. Returns the user to the caller page.
 */

class WelfareCloseClick implements View.OnClickListener {
    final WelfareActivity activity;

    WelfareCloseClick(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns to the activity that started this one, with RESULT_OK.
        activity.setResult(android.app.Activity.RESULT_OK, null);
        activity.finish();
    }
}
