/*
 * Opens a chat from AgentOrderDetActivity with the order's other party, or opens the login screen
 * when no one is logged in. isOwn picks toUser, with userName and userUrl as nick and avatar, or
 * fromUser, with orderDate and orderRemark. A peer with cstag 1 is reached via csUserId, with
 * userType 1 and its user id as userTypeId. Behaviour matches OpenChatFromListListener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

class OpenChatListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;

    OpenChatListener(AgentOrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);

            if (activity.isOwn) {
                // Only cstag 1 switches to the csUserId route; every other value uses getUserId
                // and leaves userType unset.
                if (activity.toUser.getCstag() == 1) {
                    intent.putExtra("userId", activity.toUser.getCsUserId());
                    intent.putExtra("userType", 1);
                    intent.putExtra("userTypeId", activity.toUser.getUserId());
                }
                else {
                    intent.putExtra("userId", activity.toUser.getUserId());
                }

                intent.putExtra("userNick", activity.userName);
                intent.putExtra("userAvatar", activity.userUrl);
            }
            else {
                if (activity.fromUser.getCstag() == 1) {
                    intent.putExtra("userId", activity.fromUser.getCsUserId());
                    intent.putExtra("userType", 1);
                    intent.putExtra("userTypeId", activity.fromUser.getUserId());
                }
                else {
                    intent.putExtra("userId", activity.fromUser.getUserId());
                }

                intent.putExtra("userNick", activity.orderDate);
                intent.putExtra("userAvatar", activity.orderRemark);
            }

            // chatType 1 is added on both branches before the chat screen starts.
            intent.putExtra("chatType", 1);
            activity.startActivity(intent);
        }
        else {
            // Not logged in: the login screen opens and no chat intent is sent.
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
