/*
 * Close button for the business cooperation screen; a click only finishes the activity, without
 * submitting the form.
 */
package com.mivazo.activity;

import android.view.View;

class CooperationCloseListener implements View.OnClickListener {
    final BusinessCooperationActivity activity;

    CooperationCloseListener(BusinessCooperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
