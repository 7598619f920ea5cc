/*
 * Dismisses ChatActivity's alert dialog and then finishes the activity, so one click closes both
 * the dialog and the chat screen.
 */
package com.mivazo.activity;

import android.view.View;

class ChatCloseClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatCloseClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        activity.finish();
    }
}
