/*
 * Callback from the Hyphenate EMClient used by ChatActivity. Success loads all groups and
 * conversations into the client, and failure shows a toast and closes the chat screen. Progress
 * reports are ignored.
 */
package com.mivazo.activity;

import com.mivazo.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class ChatLoginCallback implements EMCallBack {
    final ChatActivity activity;

    ChatLoginCallback(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(activity.getApplicationContext(), "聊天凭证失效，系统正在尝试重连！");
        activity.finish();
    }
}
