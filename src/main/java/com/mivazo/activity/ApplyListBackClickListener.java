/*
 * Closes ApplyListActivity when its back control is clicked, removing it from the back stack.
 */
package com.mivazo.activity;

import android.view.View;

class ApplyListBackClickListener implements View.OnClickListener {
    final ApplyListActivity activity;

    ApplyListBackClickListener(ApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
