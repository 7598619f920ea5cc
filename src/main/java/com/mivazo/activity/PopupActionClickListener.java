/*
 * Handles the two buttons of the popup built by ShowPopupClickListener. The enter button opens
 * ChatActivity with the publisher as the chat user and the contracted user as the typed partner.
 * The cancel button calls the contracted user's number. Other view ids are ignored.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class PopupActionClickListener implements View.OnClickListener {
    final ShowPopupClickListener owner;
    PopupActionClickListener(ShowPopupClickListener owner){this.owner=owner;}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_enter_btn://聊天
                // fromUser and toUser must already be set by OrderDetailCallback before this
                // button is pressed.
                Intent chatIntent = new Intent(owner.activity.getApplicationContext(), ChatActivity.class);
                chatIntent.putExtra("userId", owner.activity.fromUser.getUserId());
                chatIntent.putExtra("userNick", owner.activity.fromUser.getNickName());
                chatIntent.putExtra("userAvatar", owner.activity.fromUser.getHeadIcon());
                chatIntent.putExtra("userTypeNick", owner.activity.toUser.getNickName());
                chatIntent.putExtra("userTypeAvatar", owner.activity.toUser.getHeadIcon());
                chatIntent.putExtra("userTypeId", owner.activity.toUser.getUserId());
                chatIntent.putExtra("userType", 1);
                chatIntent.putExtra("chatType", 1);
                owner.activity.startActivity(chatIntent);
                break;
            case R.id.dialog_btn_cancel_btn://电话
                // orderTotal holds the contracted user's mobile. A null or empty value only shows
                // a toast.
                if (owner.activity.orderTotal == null || owner.activity.orderTotal.equals("")) {
                    ToastUtils.show(owner.activity.getApplicationContext(), "");
                } else {
                    Intent intent = new Intent();
                    // ACTION_CALL places the call directly instead of opening the dialer. On newer
                    // Android versions it needs the CALL_PHONE permission granted at runtime.
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("" + owner.activity.orderTotal));
                    owner.activity.startActivity(intent);
                }
                break;
        }
    }
}
