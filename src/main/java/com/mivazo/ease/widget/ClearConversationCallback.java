/*
 * Confirm-dialog callback that, on a yes, clears the chat with chatUserId locally and then asks
 * the server to delete it too; a no does nothing.
 */
package com.mivazo.ease.widget;

import android.os.Bundle;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

class ClearConversationCallback implements ConfirmDialog.ConfirmCallback {
    final EaseChatFragment fragment;

    ClearConversationCallback(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
        if (confirmed) {
            // The true flag also deletes the stored messages, so the refresh right after shows the
            // emptied conversation.
            EMClient.getInstance().chatManager().deleteConversation(fragment.chatUserId, true);
            fragment.messageList.refresh();
            Map<String, String> params = new HashMap<>();
            params.put("token", PrefsHelper.getString(fragment.getActivity(), "TOKEN"));
            params.put("userId", fragment.chatUserId);
            // The reply goes to whatever listener the fragment's httpRequest carries.
            fragment.httpRequest.requestUrlWithParams(ApiUrls.messageDeleteUrl, params);
        }
    }
}
