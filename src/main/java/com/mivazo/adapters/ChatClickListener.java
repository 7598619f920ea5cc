/*
 * Opens a private chat with the user shown in a FocusFansAdapter row. A logged-out user is sent to
 * LoginActivity instead. A row holding the user's own id only gets a toast that refuses messaging
 * oneself.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class ChatClickListener implements View.OnClickListener {
    final FocusFansAdapter owner;
    final int position;

    ChatClickListener(FocusFansAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        if (AppUtils.isLoggedIn(owner.context)) {
            if (!PrefsHelper.getString(owner.context, "USERID").equals(
                    owner.items.get(position).getUser().getUserId())) {
                Intent intent = new Intent(owner.context, ChatActivity.class);
                // When getCstag() is 1, the chat targets getCsUserId() and also carries userType 1
                // and the row's user id as userTypeId. Otherwise the row's user id is the chat
                // target.
                if (owner.items.get(position).getUser().getCstag() == 1) {
                    intent.putExtra("userId", owner.items.get(position).getUser().getCsUserId());
                    intent.putExtra("userType", 1);
                    intent.putExtra("userTypeId", owner.items.get(position).getUser().getUserId());
                } else {
                    intent.putExtra("userId", owner.items.get(position).getUser().getUserId());
                }
                // Nickname, avatar URL and chatType 1 are added in both branches, so the chat
                // screen always receives the peer's display data.
                intent.putExtra("userNick", owner.items.get(position).getUser().getNickName());
                intent.putExtra("userAvatar", owner.items.get(position).getUser().getHeadIcon());
                intent.putExtra("chatType", 1);
                owner.context.startActivity(intent);
            } else {
                ToastUtils.show(owner.context, "不能私信自己");
            }
        } else {
            Intent loginIntent = new Intent(owner.context, LoginActivity.class);
            owner.context.startActivity(loginIntent);
        }
    }
}
