/*
 * Closes GrabSingleActivity when the bound view is clicked, without setting any result.
 */
package com.mivazo.activity;

import android.view.View;

class GrabSingleFinishClickListener implements View.OnClickListener {
    final GrabSingleActivity activity;

    GrabSingleFinishClickListener(GrabSingleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
