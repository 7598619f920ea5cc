/*
 * UI-thread step after a successful room join. It dismisses the progress dialog and titles the
 * screen after the room. It then registers the room listener, initialises the conversation and
 * then the message list, in that order.
 */
package com.mivazo.ease.widget;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

class JoinRoomSuccessTask implements Runnable {
    final JoinRoomCallback callback;
    final EMChatRoom room;

    JoinRoomSuccessTask(JoinRoomCallback callback, EMChatRoom room) {
        this.callback = callback;
        this.room = room;
    }

    @Override
    public void run() {
        // Nothing is done if the screen is closing or if the joined room is not the one this
        // fragment opened.
        if (callback.fragment.getActivity().isFinishing()
                || !callback.fragment.chatUserId.equals(room.getId())) {
            return;
        }
        callback.dialog.dismiss();
        EMChatRoom roomInfo = EMClient.getInstance().chatroomManager().getChatRoom(callback.fragment.chatUserId);
        // Without local room info, the room id is used as the title.
        if (roomInfo != null) {
            callback.fragment.getActivity().setTitle(roomInfo.getName());
            EMLog.d("EaseChatFragment", "join room success : " + roomInfo.getName());
        } else {
            callback.fragment.getActivity().setTitle(callback.fragment.chatUserId);
        }
        callback.fragment.registerChatRoomListener();
        callback.fragment.onConversationInit();
        callback.fragment.onMessageListInit();
    }
}
