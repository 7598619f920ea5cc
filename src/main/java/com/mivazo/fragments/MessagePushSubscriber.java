package com.mivazo.fragments;

import android.util.Log;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.message.MessageInfo;

public class MessagePushSubscriber extends BaseEventSubscriber {
    MessagePushSubscriber(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    final OrderFragment orderFragment;

    public void onEvent(final MessageInfo messageInfo) {
        String uid = messageInfo.getRecipientUserId();
        Log.i("im ---->", "推送消息：" + messageInfo.getRecipientUserId());
        int amount = orderFragment.items.size();
        // Refresh the unread state if the user is listed, otherwise reload the list
        for (int i = 0; i < amount; i++) {
            // A match posts message 1 so updateUnread runs on the handler's thread; the loop stops
            // at the first match.
            if (orderFragment.items.get(i).getUser().getUserId().equals(uid)) {
                orderFragment.handler.sendEmptyMessage(1);
                break;
            } else if (i == orderFragment.items.size() - 1 && !orderFragment.items.get(i).getUser().getUserId().equals(uid)) {
                OrderFragment.messageLoader.refresh();
            }
        }
    }
}
