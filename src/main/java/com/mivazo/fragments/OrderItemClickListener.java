/*
 * Opens a chat for the tapped conversation in OrderFragment's list, first clearing its unread
 * state. An unread item is marked read on the fragment's item and, unless the user's cstag is 1,
 * in the EMClient conversation as well. The adapter is then told to redraw, before the chat screen
 * starts.
 */
package com.mivazo.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.activity.ChatActivity;
import com.hyphenate.chat.EMClient;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFragment orderFragment;

    OrderItemClickListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long index) {
        // position 0 is the list header
        if (position > 0) {
            // Maps the adapter position onto items; for example, position 3 reads items index 2.
            int i = position - 1;
            if (this.orderFragment.items.get(i).isHasUnread()) {
                this.orderFragment.items.get(i).setHasUnread(false);
                if (this.orderFragment.items.get(i).getUser().getCstag() != 1) {
                    EMClient.getInstance().chatManager().getConversation(this.orderFragment.items.get(i).getUser().getUserId()).markAllMessagesAsRead();
                }
                this.orderFragment.adapter.notifyDataSetChanged();
            }
            Intent intent = new Intent(this.orderFragment.getActivity(), ChatActivity.class);
            // Users with cstag 1 and a non-null csUserId are chatted with through that csUserId,
            // with "userType" 1 and the original user id as "userTypeId". Everyone else is
            // addressed by their own user id.
            if (this.orderFragment.items.get(i).getUser().getCstag() != 1 || this.orderFragment.items.get(i).getUser().getCsUserId() == null) {
                intent.putExtra("userId", this.orderFragment.items.get(i).getUser().getUserId());
            } else {
                intent.putExtra("userId", this.orderFragment.items.get(i).getUser().getCsUserId());
                intent.putExtra("userType", 1);
                intent.putExtra("userTypeId", this.orderFragment.items.get(i).getUser().getUserId());
            }
            intent.putExtra("userNick", this.orderFragment.items.get(i).getUser().getNickName());
            intent.putExtra("userAvatar", this.orderFragment.items.get(i).getUser().getHeadIcon());
            intent.putExtra("chatType", 1);
            this.orderFragment.startActivity(intent);
        }
    }
}
