/*
 * Handles a tap on a conversation row's release action in MessageListAdapter. It resolves the row
 * from the open swipe item or the last recorded position, marks unread messages read, and sends a
 * block request to the server. Without a csUserId it also adds the user to the chat blacklist. It
 * then drops the row, closes all swipe items and refreshes the list.
 */
package com.mivazo.adapters;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

class ConversationClickListener implements View.OnClickListener {

    final MessageListAdapter owner;

    ConversationClickListener(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // -1 means no row is open; the position recorded by SwipeStateListener is used instead.
        if (owner.getOpenItems().get(0) != -1) {
            owner.selectedPosition = owner.getOpenItems().get(0);
        }
        try {
            if(owner.items.get(owner.selectedPosition).isHasUnread()) {
                owner.items.get(owner.selectedPosition).setHasUnread(false);
                owner.currentConversation = EMClient.getInstance().chatManager().getConversation(owner.items.get(owner.selectedPosition).getUser().getUserId());
                owner.currentConversation.markAllMessagesAsRead();
            }

            //向服务器提交屏蔽请求
            Map<String, String> mapParams = new HashMap<String, String>();
            // With a csUserId it is sent along to the server only; otherwise the user is also
            // blacklisted on the chat client.
            if(owner.csUserId != null && !owner.csUserId.equals("")) {
                mapParams.put("csUserId", owner.csUserId);
            } else {
                EMClient.getInstance().contactManager().addUserToBlackList(owner.items.get(owner.selectedPosition).getUser().getUserId(), true);
            }
            mapParams.put("token", PrefsHelper.getString(owner.context, "TOKEN"));
            mapParams.put("userId", owner.items.get(owner.selectedPosition).getUser().getUserId());
            owner.requester.requestUrlWithParams(ApiUrls.blockAddUrl, mapParams);

            // Removal comes after the request parameters are built, because they read this item's
            // user id.
            owner.items.remove(owner.selectedPosition);
            owner.closeAllItems();
            owner.notifyDataSetChanged();

        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }



}
