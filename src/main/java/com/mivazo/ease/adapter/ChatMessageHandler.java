/*
 * Runs the adapter's load and scroll requests, keyed by what: 0 reloads messages, 1 scrolls to the
 * last row, and 2 scrolls to arg1. It writes the adapter's messages field directly and then
 * notifies the adapter.
 */
package com.mivazo.ease.adapter;

import android.os.Handler;
import android.os.Message;

class ChatMessageHandler extends Handler {

    final ChatMessageAdapter adapter;

    ChatMessageHandler(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://加载消息
                loadMessages();
                break;
            case 1://消息滚动到底部
                // An empty message list is not scrolled.
                if (adapter.messages.size() > 0) {
                    // The list's header row comes first, so the last message is the list's last row.
                    adapter.listView.setSelection(adapter.listView.getCount() - 1);
                }
                break;
            case 2://消息滚动到指定的位置
                int position = msg.arg1;
                adapter.listView.setSelection(position);
            default:
                break;
        }
    }

    private void loadMessages() {
        if (adapter.chatType != 0) {
            // The first load takes the 20 most recent messages. Later loads pass the id of the
            // first message held and a count of 20, and the result replaces the whole list.
            if (adapter.messages == null || adapter.messages.size() == 0) {
                adapter.messages = adapter.messageStore.loadRecentMessages(20);
            } else {
                adapter.messages = adapter.messageStore.loadMessages(adapter.messages.get(0).getMsgId(), 20);
            }
            adapter.messageStore.clearCurrentUnread();
        } else {
            adapter.messages = adapter.conversation.getAllMessages();
            // Messages with a non-zero userType are dropped, and i-- re-checks the slot the next
            // message shifts into. For example, with userType values 0, 2, 2, 0, both middle
            // entries are removed.
            for (int i = 0; i < adapter.messages.size(); i++) {
                if (adapter.messages.get(i).getIntAttribute("userType", 0) != 0) {
                    adapter.messages.remove(i);
                    i--;
                }
            }
        }
        // This runs for both sources, so the SDK conversation is marked read even when the
        // messages came from the store.
        adapter.conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }

}
