/*
 * Chat-list callbacks for the fragment. Most hooks do nothing. An avatar tap fetches that user's
 * profile from the server, and HotHeadResultCallback then opens their profile page. A long press
 * on a message bubble opens a context menu whose answer returns to the fragment.
 */
package com.mivazo.ease.widget;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ContextMenuActivity;
import com.mivazo.config2.ApiUrls;
import com.mivazo.ease.chatrow.ChatRowProvider;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

class ChatItemClickListener implements EaseChatFragment.ChatFragmentListener {
    final EaseChatFragment fragment;

    ChatItemClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username) {
        // Tapping one's own avatar, matched against the id saved under "USERID", does nothing.
        if (PrefsHelper.getString(fragment.getActivity(), "USERID").equals(username)) {
            return;
        }
        RaceLoader raceLoader = new RaceLoader(fragment.getActivity());
        // The loader's reply arrives in HotHeadResultCallback, which reaches the fragment back
        // through this listener.
        raceLoader.setListener(new HotHeadResultCallback(this));
        Map<String, String> params = new HashMap<>();
        params.put("token", PrefsHelper.getString(fragment.getActivity(), "TOKEN"));
        // When the fragment's userType is 2, the profile looked up is userTypeId instead of the
        // tapped username.
        if (fragment.userType == 2) {
            params.put("userId", fragment.userTypeId);
        } else {
            params.put("userId", username);
        }
        raceLoader.requestUrlWithParams(ApiUrls.getUserUrl, params);
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // The menu is told it is a chat room only when chatType is 3; its result comes back to the
        // fragment under request code 14.
        Intent intent = new Intent(fragment.getActivity(), ContextMenuActivity.class)
                .putExtra("message", message)
                .putExtra("ischatroom", fragment.chatType == 3);
        fragment.startActivityForResult(intent, 14);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public ChatRowProvider getChatRowProvider() {
        return null;
    }
}
