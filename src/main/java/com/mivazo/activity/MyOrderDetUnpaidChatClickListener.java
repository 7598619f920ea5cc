/*
 * Opens ChatActivity with the other party of the order, or LoginActivity when no user is logged
 * in. isOwn picks the source: inviteTitle with userName and userAvatarUrl when true, or inviterM
 * with inviteTime and inviteAddress when false. chatType is always 1.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class MyOrderDetUnpaidChatClickListener implements View.OnClickListener {
    final MyOrderDetActivity activity;
    MyOrderDetUnpaidChatClickListener(MyOrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (com.mivazo.util.AppUtils.isLoggedIn(this.activity.getApplicationContext())) {
            Intent intent = new Intent(this.activity.getApplicationContext(), ChatActivity.class);
            if (this.activity.isOwn) {
                // A cstag of 1 routes the chat to the cs user id, sends userType 1 and keeps the
                // plain user id in userTypeId. Otherwise only userId is set, and no userType extra
                // is sent.
                if (this.activity.inviteTitle.getCstag() == 1) {
                    intent.putExtra("userId", this.activity.inviteTitle.getCsUserId());
                    intent.putExtra("userType", 1);
                    intent.putExtra("userTypeId", this.activity.inviteTitle.getUserId());
                } else {
                    intent.putExtra("userId", this.activity.inviteTitle.getUserId());
                }
                intent.putExtra("userNick", this.activity.userName);
                intent.putExtra("userAvatar", this.activity.userAvatarUrl);
            } else {
                // Same cstag rule, applied to inviterM for orders the user does not own.
                if (this.activity.inviterM.getCstag() == 1) {
                    intent.putExtra("userId", this.activity.inviterM.getCsUserId());
                    intent.putExtra("userType", 1);
                    intent.putExtra("userTypeId", this.activity.inviterM.getUserId());
                } else {
                    intent.putExtra("userId", this.activity.inviterM.getUserId());
                }
                intent.putExtra("userNick", this.activity.inviteTime);
                intent.putExtra("userAvatar", this.activity.inviteAddress);
            }
            intent.putExtra("chatType", 1);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
