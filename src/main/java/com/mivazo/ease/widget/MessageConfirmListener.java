/*
 * Confirm-dialog callback for one message: a yes resends the message given at construction through
 * the owner's fragment; a no does nothing.
 */
package com.mivazo.ease.widget;

import android.os.Bundle;

import com.hyphenate.chat.EMMessage;

class MessageConfirmListener implements ConfirmDialog.ConfirmCallback {
    final ChatMessageListener owner;
    final EMMessage message;

    MessageConfirmListener(ChatMessageListener owner, EMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
        if (confirmed) {
            owner.fragment.resendMessage(message);
        }
    }
}
