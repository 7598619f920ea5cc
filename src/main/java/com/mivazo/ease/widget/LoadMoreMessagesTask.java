/*
 * Loads the next page of older messages after a pull. Pages come from the SDK conversation, or
 * from MessageStore for single chats whose userType is nonzero. The list is then refreshed and
 * seeked to the last newly loaded row. canLoadMore and refreshPending on the fragment carry state
 * between pulls.
 */
package com.mivazo.ease.widget;

import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.message.MessageStore;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {
    final ChatRefreshListener listener;

    LoadMoreMessagesTask(ChatRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Loading runs only at the top of the list, with no load pending and more allowed;
        // otherwise the no-more-messages toast shows and the spinner stops.
        if (listener.fragment.listView.getFirstVisiblePosition() != 0
                || listener.fragment.refreshPending
                || !listener.fragment.canLoadMore) {
            Toast.makeText(listener.fragment.getActivity(),
                    listener.fragment.getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
            listener.fragment.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        List<EMMessage> messages;
        int oldCount = 0;
        try {
            if (listener.fragment.chatType == 1) {
                if (listener.fragment.userType == 0) {
                    messages = listener.fragment.conversation.loadMoreMsgFromDB(
                            listener.fragment.messageList.getItem(0).getMsgId(), listener.fragment.messagePageSize);
                } else {
                    // oldCount is the row count before loading; it stays 0 on every other path.
                    oldCount = listener.fragment.messageList.getListViewCount();
                    messages = MessageStore.getInstance(MyApplication.appContext).loadMessages(
                            listener.fragment.messageList.getItem(0).getMsgId(), listener.fragment.messagePageSize);
                }
            } else {
                messages = listener.fragment.conversation.loadMoreMsgFromDB(
                        listener.fragment.messageList.getItem(0).getMsgId(), listener.fragment.messagePageSize);
            }
        } catch (Exception e) {
            // Any exception while loading just stops the spinner, leaving canLoadMore and
            // refreshPending untouched.
            listener.fragment.swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (messages.size() > 0) {
            if (listener.fragment.userType != 0) {
                // With 20 rows shown and 30 returned, the seek goes to row 9 (30 - 20 - 1); 20 or
                // fewer returned ends further loading.
                if (messages.size() > oldCount) {
                    listener.fragment.messageList.refreshSeekTo(messages.size() - oldCount - 1);
                } else {
                    listener.fragment.canLoadMore = false;
                }
            } else {
                listener.fragment.messageList.refreshSeekTo(messages.size() - 1);
                // A short page is the last one: with a page size of 20, a result of 20 seeks to
                // row 19 and allows more, while a result of 7 seeks to row 6 and stops.
                if (messages.size() != listener.fragment.messagePageSize) {
                    listener.fragment.canLoadMore = false;
                }
            }
        } else {
            listener.fragment.canLoadMore = false;
        }
        listener.fragment.refreshPending = false;
        listener.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
