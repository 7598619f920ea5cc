/*
 * Click listener that finishes ComplainActivity and does nothing else.
 */
package com.mivazo.activity;

import android.view.View;

class ComplainCloseListener implements View.OnClickListener {
    final ComplainActivity activity;

    ComplainCloseListener(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
