/*
 * Background job that deletes messages from one user's chat conversation.
 */
package com.mivazo.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class PrivateMessageClearHistoryRunnable implements Runnable {

    final String userId;

    PrivateMessageClearHistoryRunnable(String userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        // Drops the ordinary user messages (userType 0) of the conversation
        EMConversation blackConversation = EMClient.getInstance().chatManager().getConversation(userId);
        // With no local conversation for the id there is nothing to delete.
        if (blackConversation == null) return;
        List<EMMessage> conversationMessages = blackConversation.getAllMessages();
        // The loop walks the list that getAllMessages returned once.
        for (int j = 0; j < conversationMessages.size(); j++) {
            // Messages without a userType attribute default to 0, so they are removed as well.
            if (conversationMessages.get(j).getIntAttribute("userType", 0) == 0) {
                blackConversation.removeMessage(conversationMessages.get(j).getMsgId());
            }
        }
    }
}
