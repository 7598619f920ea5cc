/*
 * Opens a chat with the tapped contact. If the row is flagged unread, that state is first cleared
 * in three places: the row flag, the Hyphenate conversation and the local conversationStore. The
 * list is then redrawn. ChatActivity receives the contact's id, nick and avatar plus the agent
 * profile taken from user and userId, with userType and chatType both set to 1.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;

class AgentCustomerItemChatClickListener implements AdapterView.OnItemClickListener {

    final AgentCustomerItmeActivity activity;

    AgentCustomerItemChatClickListener(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.items.get(position).isHasUnread()) {
            activity.items.get(position).setHasUnread(false);
            activity.conversation = EMClient.getInstance().chatManager().getConversation(activity.items.get(position).getUser().getUserId());
            activity.conversation.markAllMessagesAsRead();

            // The store entry is keyed by the logged-in USERID, the contact's user id and this
            // screen's userId.
            activity.conversationStore.clearUnread(PrefsHelper.getString(activity.getApplicationContext(), "USERID"), activity.items.get(position).getUser().getUserId(), activity.userId);
            activity.adapter.notifyDataSetChanged();
        }
        Intent it = new Intent(activity.getApplicationContext(), ChatActivity.class);
        it.putExtra("userId", activity.items.get(position).getUser().getUserId());
        it.putExtra("userNick", activity.items.get(position).getUser().getNickName());
        it.putExtra("userAvatar", activity.items.get(position).getUser().getHeadIcon());
        it.putExtra("userTypeNick", activity.user.getNickName());
        it.putExtra("userTypeAvatar", activity.user.getHeadIcon());
        it.putExtra("userTypeId", activity.userId);
        it.putExtra("userType", 1);
        it.putExtra("chatType", 1);
        activity.startActivity(it);
    }
}
