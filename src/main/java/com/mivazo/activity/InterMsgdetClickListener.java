/*
 * Handles the two dialog buttons on the message-detail screen. The enter button opens a chat with
 * the message sender, or the login screen when the user is not logged in. The cancel button places
 * a call to the number shown in the phone text.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

class InterMsgdetClickListener implements View.OnClickListener {
    final InterMsgdetActivity activity;

    InterMsgdetClickListener(InterMsgdetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_enter_btn:
                // token is the sender's user id, filled in by the load callback. While it equals
                // the empty string, the enter button does nothing.
                if (!activity.token.equals("")) {
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
                        // When the sender's cstag is 1, the chat targets csUserId with userType 1,
                        // and the sender's own id goes into userTypeId. Any other value chats
                        // directly with the sender's id.
                        if (activity.user.getCstag() == 1) {
                            intent.putExtra("userId", activity.user.getCsUserId());
                            intent.putExtra("userType", 1);
                            intent.putExtra("userTypeId", activity.token);
                        } else {
                            intent.putExtra("userId", activity.token);
                        }
                        intent.putExtra("userNick", activity.user.getNickName());
                        intent.putExtra("userAvatar", activity.user.getHeadIcon());
                        intent.putExtra("chatType", 1);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(intent);
                    }
                }
                break;
            case R.id.dialog_btn_cancel_btn:
                if (!activity.poText.getText().toString().trim().equals("")) {
                    Intent intent = new Intent();
                    // ACTION_CALL places the call directly rather than opening the dialer. The
                    // trimmed phone text becomes a tel: URI, and blank text skips the call.
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:"
                            + activity.poText.getText().toString().trim()));
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
