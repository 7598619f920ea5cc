package com.mivazo.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.activity.ChatActivity;
import com.mivazo.bean.PrivatrMesgListBean;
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
            // Converts the list position to an index into items.
            int i = position - 1;
            // The unread flag is cleared locally first. The chat SDK conversation is marked read
            // only for users whose cstag is not 1.
            if (((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).isHasUnread()) {
                ((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).setHasUnread(false);
                if (((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getCstag() != 1) {
                    EMClient.getInstance().chatManager().getConversation(((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getUserId()).markAllMessagesAsRead();
                }
                // Redraws the list so the cleared unread mark shows at once.
                this.orderFragment.adapter.notifyDataSetChanged();
            }
            Intent intent = new Intent(this.orderFragment.getActivity(), ChatActivity.class);
            // A user with cstag 1 and a non-null csUserId is chatted through csUserId, with
            // userType 1 and the original userId as userTypeId. Every other user is chatted with
            // their own userId.
            if (((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getCstag() != 1 || ((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getCsUserId() == null) {
                intent.putExtra("userId", ((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getUserId());
            } else {
                intent.putExtra("userId", ((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getCsUserId());
                intent.putExtra("userType", 1);
                intent.putExtra("userTypeId", ((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getUserId());
            }
            intent.putExtra("userNick", ((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getNickName());
            intent.putExtra("userAvatar", ((PrivatrMesgListBean.ShouldPlayItemInfo) this.orderFragment.items.get(i)).getUser().getHeadIcon());
            // chatType is always 1 from this list.
            intent.putExtra("chatType", 1);
            this.orderFragment.startActivity(intent);
        }
    }
}
