/*
 * Opens a chat from AgentOrderDetActivity with the other party of the order, or opens the login
 * screen when no one is logged in. With isOwn set, the peer is toUser, shown with userName and
 * userUrl. Otherwise the peer is fromUser, shown with orderDate and orderRemark. A peer whose
 * cstag is 1 is addressed through its csUserId, with its own user id sent as userTypeId and
 * userType 1. The logic matches OpenChatListener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

class OpenChatFromListListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;

    OpenChatFromListListener(AgentOrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);

            if (activity.isOwn) {
                // A cstag of 1 routes the chat to csUserId; any other value chats with the user id
                // directly and adds no userType extras.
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

            // chatType 1 is set on every chat intent built here, whichever party is the peer.
            intent.putExtra("chatType", 1);
            activity.startActivity(intent);
        }
        else {
            // When logged out, only the login screen opens; this handler does not start the chat
            // after login.
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
