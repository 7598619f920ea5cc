package com.mivazo.activity;

import android.util.Log;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.message.MessageInfo;

public class PrivateMessageChatEventHandler extends BaseEventSubscriber {

    final PrivateMessageActivity activity;

    PrivateMessageChatEventHandler(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MessageInfo info) {
        String chatId = info.getRecipientUserId();
        Log.i("im ---->", "推送消息：" + info.getRecipientUserId());
        // With an empty list the loop never runs, so the list is reloaded directly.
        int size = activity.messageList.size();
        if (size == 0) {
            activity.imListRequest.refresh();
        }
        // Known sender: just redraw; unknown sender: reload the list
        for (int i = 0; i < size; i++) {
            if (activity.messageList.get(i).getUser().getUserId().equals(chatId)) {
                activity.handler.sendEmptyMessage(1);
                break;
            } else if (i == activity.messageList.size() - 1 && !activity.messageList
                    .get(i).getUser().getUserId().equals(chatId)) {
                // The reload runs only once the last entry is reached without a match.
                activity.imListRequest.refresh();
            }
        }
    }
}
