/*
 * Click handler that finishes the owning envelope activity, closing the screen.
 */
package com.mivazo.activity;

import android.view.View;

class MyRebEnvelopeBackListener implements View.OnClickListener {
    final MyRebEnvelopeActivity activity;

    MyRebEnvelopeBackListener(MyRebEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
