/*
 * Inflates a layout holding a SwipeRefreshLayout and a ListView, then drives the list through a
 * ChatMessageAdapter created in init. The refresh methods do nothing before init. getItem,
 * getListViewCount and setItemClickListener need init to have run. The nick flag may be set before
 * or after init.
 */
package com.mivazo.ease.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMMessage;
import com.mivazo.R;
import com.mivazo.ease.adapter.ChatMessageAdapter;
import com.mivazo.ease.chatrow.ChatRowProvider;

/**
 * The message list of a chat, under a pull-to-load-older layout.
 */
public class EaseChatMessageList extends RelativeLayout {

    private final ListView listView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private ChatMessageAdapter adapter;
    /**
     * Kept so that a value set before init is applied to the adapter created there.
     */
    private boolean showUserNick;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list, this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        listView = (ListView) findViewById(R.id.list);
    }

    /**
     * selfAvatar and userAvatar are shown beside sent and received messages; userType 0 reads the
     * messages from the chat conversation, other values from the agent message store.
     */
    public void init(String selfAvatar, String userAvatar, String toChatUsername, String userTypeId,
                     int chatType, int userType, ChatRowProvider rowProvider) {
        // Each call creates a new adapter, so calling init again drops the old adapter and the
        // item listener set on it.
        adapter = new ChatMessageAdapter(getContext(), selfAvatar, userAvatar, toChatUsername, userTypeId,
                chatType, userType, listView);
        adapter.setShowSenderName(showUserNick);
        adapter.setCustomRowProvider(rowProvider);
        listView.setAdapter(adapter);
        // Loads the messages and scrolls to the newest straight away.
        refreshSelectLast();
    }

    public void refresh() {
        if (adapter != null) {
            // Does nothing before init.
            adapter.refreshMessages();
        }
    }

    public void refreshSelectLast() {
        if (adapter != null) {
            adapter.reloadAndScrollToBottom();
        }
    }

    public void refreshSeekTo(int position) {
        if (adapter != null) {
            adapter.scrollToPosition(position);
        }
    }

    public EMMessage getItem(int position) {
        // Needs init first; the position goes to the adapter unchecked.
        return adapter.getMessage(position);
    }

    public int getListViewCount() {
        return adapter.getCount();
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        if (adapter != null) {
            adapter.setShowSenderName(showUserNick);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Needs init first, and must be called again after any later init, because the listener is
     * held by the adapter.
     */
    public void setItemClickListener(EaseMessageListener listener) {
        adapter.setItemListener(listener);
    }

    public interface EaseMessageListener {
        void onResendClick(EMMessage message);

        /**
         * Returns true when the tap was handled, so the row doesn't handle it itself.
         */
        boolean onBubbleClick(EMMessage message);

        /**
         * Long-press counterpart of onBubbleClick.
         */
        boolean onBubbleLongClick(EMMessage message);

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);
    }
}
