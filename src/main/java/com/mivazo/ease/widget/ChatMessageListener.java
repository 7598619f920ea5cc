/*
 * Relays clicks and long presses on chat messages and avatars to the fragment's listener. A bubble
 * click or long press first stores its message in contextMenuMessage. A resend click instead opens
 * a ConfirmDialog with a cancel button, and its answer goes to MessageConfirmListener together
 * with the message.
 */
package com.mivazo.ease.widget;

import com.mivazo.R;
import com.hyphenate.chat.EMMessage;

//环信消息点击事件
class ChatMessageListener implements EaseChatMessageList.EaseMessageListener {
    final EaseChatFragment fragment;

    ChatMessageListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarClick(String username) {
        //头像点击
        if (fragment.listener != null) {
            fragment.listener.onAvatarClick(username);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
        //头像长按
        if (fragment.listener != null) {
            fragment.listener.onAvatarLongClick(username);
        }
    }

    @Override
    public void onResendClick(final EMMessage message) {
        // The dialog carries no extras bundle; the message is handed to MessageConfirmListener's
        // constructor instead.
        new ConfirmDialog(fragment.getActivity(), R.string.resend, R.string.confirm_resend,null,new MessageConfirmListener(this, message),true).show();
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        fragment.contextMenuMessage = message;
        if (fragment.listener != null) {
            return fragment.listener.onMessageBubbleClick(message);
        }
        return false;
    }

    @Override
    public boolean onBubbleLongClick(EMMessage message) {
        // The pressed message is the one the context menu's copy and delete act on.
        fragment.contextMenuMessage = message;
        if (fragment.listener != null) {
            fragment.listener.onMessageBubbleLongClick(message);
            // A long press counts as handled whenever a listener exists, whatever that listener
            // does. With no listener, false lets the view's default handling run.
            return true;
        }
        return false;
    }

}
