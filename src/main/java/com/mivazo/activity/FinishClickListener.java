/*
 * Click listener that closes AuditionActivity by calling finish on the instance passed to its
 * constructor.
 */
package com.mivazo.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AuditionActivity activity;

    FinishClickListener(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
