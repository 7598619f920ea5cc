/*
 * Opens a one-to-one chat with the user that VipUserInfoCallback stored in the activity, unless a
 * stored flag or a matching id blocks it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

/**
 * Chat button callback.
 */
class VipChatClickListener implements View.OnClickListener {
    final VipWebActivity activity;

    VipChatClickListener(VipWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A stored 'cstag' of '1' shows a toast and stops here; a missing value defaults to '0'.
        if (PrefsHelper.getStringOrDefault(activity.getApplicationContext(), "cstag", "0").equals("1")) {
            ToastUtils.show(activity.getApplicationContext(), "您已经被代理，暂时无法聊天");
            return;
        }
        // Nothing happens until activity.user has been set.
        if (activity.user != null && !activity.user.equals("")) {
            // If this user's id equals the id stored under 'USERID', a toast is shown instead of
            // the chat.
            if (activity.user.getUserId().equals(PrefsHelper.getString(activity.getApplicationContext(), "USERID"))) {
                ToastUtils.show(activity.getApplicationContext(), "客服不能与客服聊天");
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
                intent.putExtra("userId", activity.user.getUserId());
                intent.putExtra("userNick", activity.user.getNickName());
                intent.putExtra("userAvatar", activity.user.getHeadIcon());
                // chatType 1 goes with the peer's id, nickname and avatar as extras.
                intent.putExtra("chatType", 1);
                activity.startActivity(intent);
            }
        }
    }
}
