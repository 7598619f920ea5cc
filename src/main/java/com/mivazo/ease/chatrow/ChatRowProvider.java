package com.mivazo.ease.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Supplies rows for message kinds that the built-in rows don't show.
 */
public interface ChatRowProvider {
    int getViewTypeCount();

    int getViewType(EMMessage message);

    EaseChatRow getCustomRow(EMMessage message, int position, BaseAdapter adapter);
}
