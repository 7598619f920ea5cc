/*
 * Click handler that closes the message-detail screen by finishing its activity.
 */
package com.mivazo.activity;

import android.view.View;

class InterMsgdetBackListener implements View.OnClickListener {
    final InterMsgdetActivity activity;

    InterMsgdetBackListener(InterMsgdetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
