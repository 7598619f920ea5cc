package com.mivazo.ease.widget;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

/**
 * Refreshes the message list when a message sent from the chat screen succeeds or fails, so its
 * row shows the new status.
 */
class MessageSendCallback implements EMCallBack {
    final EaseChatFragment fragment;
    final EMMessage message;

    MessageSendCallback(EaseChatFragment fragment, EMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        fragment.messageList.refresh();
    }

    @Override
    public void onError(int code, String error) {
        fragment.messageList.refresh();
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
