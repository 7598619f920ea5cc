package com.mivazo.fragments;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Removes the plain user messages (userType 0) of the conversation being deleted. The user id is
 * read at construction, before the row leaves the list.
 */
class RemoveMessagesTask implements Runnable {
    final String userId;

    RemoveMessagesTask(BlacklistRemoveListener listener) {
        OrderFragment fragment = listener.orderFragment;
        userId = fragment.items.get(fragment.selectedPosition).getUser().getUserId();
    }

    @Override
    public void run() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation == null) {
            return;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        for (int j = messages.size() - 1; j >= 0; j--) {
            if (messages.get(j).getIntAttribute("userType", 0) == 0) {
                conversation.removeMessage(messages.get(j).getMsgId());
            }
        }
    }
}
