/*
 * Opens a chat from a tap in the private message list. The list has a header at position 0, so a
 * row position maps to messageList index position minus 1. An unread entry is marked read in the
 * list before the chat screen starts. When its cstag is not 1, it is also marked read in the SDK
 * conversation.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMClient;

class PrivateMessageItemClickListener implements AdapterView.OnItemClickListener {

    final PrivateMessageActivity activity;

    PrivateMessageItemClickListener(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header
        if (position > 0) {
            // Example: a tap at position 3 reads messageList.get(2).
            int index = position - 1;
            if (activity.messageList.get(index).isHasUnread()) {
                activity.messageList.get(index).setHasUnread(false);
                if (activity.messageList.get(index).getUser().getCstag() != 1) {
                    activity.conversation = EMClient.getInstance().chatManager().getConversation(activity.messageList.get(index).getUser().getUserId());
                    activity.conversation.markAllMessagesAsRead();
                }
                activity.messageAdapter.notifyDataSetChanged();
            }
            Intent chatIntent = new Intent(activity.getApplicationContext(), ChatActivity.class);
            // An entry with cstag 1 and a csUserId chats with that id, passing userType 1 and the
            // entry's own user id as userTypeId. Any other entry chats with its user id directly.
            if (activity.messageList.get(index).getUser().getCstag() == 1 && activity.messageList.get(index).getUser().getCsUserId() != null) {
                chatIntent.putExtra("userId", activity.messageList.get(index).getUser().getCsUserId());
                chatIntent.putExtra("userType", 1);
                chatIntent.putExtra("userTypeId", activity.messageList.get(index).getUser().getUserId());
            } else {
                chatIntent.putExtra("userId", activity.messageList.get(index).getUser().getUserId());
            }
            // The nick, the avatar and chatType 1 are sent in both cases.
            chatIntent.putExtra("userNick", activity.messageList.get(index).getUser().getNickName());
            chatIntent.putExtra("userAvatar", activity.messageList.get(index).getUser().getHeadIcon());
            chatIntent.putExtra("chatType", 1);
            activity.startActivity(chatIntent);
        }
    }
}
