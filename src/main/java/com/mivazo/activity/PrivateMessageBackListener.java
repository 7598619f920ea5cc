/*
 * Back button listener that finishes the private message screen with no result set.
 */
package com.mivazo.activity;

import android.view.View;

class PrivateMessageBackListener implements View.OnClickListener {

    final PrivateMessageActivity activity;

    PrivateMessageBackListener(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
