/*
 * Close button of RebEnvelopsSend. It finishes that activity directly, without asking for
 * confirmation.
 */
package com.mivazo.activity;

import android.view.View;

class SendCloseClickListener implements View.OnClickListener {

    final RebEnvelopsSend send;

    SendCloseClickListener(RebEnvelopsSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {
        send.finish();
    }
}
