/*
 * Finishes ChatActivity whenever the dialog this listener is attached to is dismissed, however
 * that happens.
 */
package com.mivazo.activity;

import android.content.DialogInterface;

class ChatDismissListener implements DialogInterface.OnDismissListener {
    final ChatActivity activity;

    ChatDismissListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
