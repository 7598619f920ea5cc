/*
 * Completion callback for joining a chat room. Success hands the room to JoinRoomSuccessTask and
 * failure posts DismissDialogTask, both run on the UI thread. Failure also finishes the activity.
 */
package com.mivazo.ease.widget;

import android.app.ProgressDialog;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.util.EMLog;

class JoinRoomCallback implements EMValueCallBack {
    final EaseChatFragment fragment;
    final ProgressDialog dialog;

    JoinRoomCallback(EaseChatFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object value) {
        onRoomJoined((EMChatRoom) value);
    }

    public void onRoomJoined(EMChatRoom room) {
        // Dialog and title changes are posted to the UI thread instead of being made on the thread
        // delivering the callback.
        fragment.getActivity().runOnUiThread(new JoinRoomSuccessTask(this, room));
    }

    @Override
    public void onError(int error, String errorMsg) {
        EMLog.d("EaseChatFragment", "join room failure : " + error);
        fragment.getActivity().runOnUiThread(new DismissDialogTask(this));
        fragment.getActivity().finish();
    }
}
