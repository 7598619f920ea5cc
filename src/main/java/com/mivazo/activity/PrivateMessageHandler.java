/*
 * Handler for the private message screen. The chat event subscriber posts what 1 to it, so
 * filtering runs on the looper of the thread that built the handler, not on the event thread.
 */
package com.mivazo.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 calls filterAndMarkUnread; every other what value is ignored.
 */
class PrivateMessageHandler extends Handler {

    final PrivateMessageActivity activity;

    PrivateMessageHandler(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.filterAndMarkUnread();
                break;
            default:
                break;
        }
    }
}
