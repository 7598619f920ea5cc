/*
 * Chat-room event listener for the fragment. Join and leave events show a toast for any room.
 * Destroy and kick events act only when the room is the one held in chatUserId.
 */
package com.mivazo.ease.widget;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.chat.EMClient;

class ChatRoomChangeListener implements EMChatRoomChangeListener {
    final EaseChatFragment fragment;

    ChatRoomChangeListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        // A destroyed room queues a toast and then closes the chat screen.
        if (roomId.equals(fragment.chatUserId)) {
            fragment.showToastOnUi(" room : " + roomId + " with room name : " + roomName + " was destroyed");
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
        fragment.showToastOnUi("member : " + participant + " join the room : " + roomId);
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
        fragment.showToastOnUi("member : " + participant + " leave the room : " + roomId + " room name : " + roomName);
    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String participant) {
        if (roomId.equals(fragment.chatUserId)) {
            // If the kicked member is the signed-in user, the room is left and the screen closed
            // without a toast; a kick of anyone else only shows a toast.
            if (EMClient.getInstance().getCurrentUser().equals(participant)) {
                EMClient.getInstance().chatroomManager().leaveChatRoom(fragment.chatUserId);
                fragment.getActivity().finish();
            } else {
                fragment.showToastOnUi("member : " + participant + " was kicked from the room : " + roomId + " room name : " + roomName);
            }
        }
    }
}
