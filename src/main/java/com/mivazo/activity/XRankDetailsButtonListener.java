/*
 * Handles the two buttons of the contact popup on the rank detail screen. The cancel-id button
 * dials the phone number shown on screen. The enter-id button opens a private chat with the
 * detail's user, or LoginActivity when nobody is logged in. The fields it reads, such as targetId,
 * user, extraText and extraText2, are filled by XRankDetailsLoadCallback.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

class XRankDetailsButtonListener implements View.OnClickListener {
    final XRankDetailsActivity activity;

    XRankDetailsButtonListener(XRankDetailsActivity xRankDetailsActivity) {
        this.activity = xRankDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_cancel_btn:
                // Phone text that is empty or only whitespace skips the call. ACTION_CALL places
                // the call straight away, which requires the CALL_PHONE permission.
                if (!activity.phoneText.getText().toString().trim().equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + activity.phoneText.getText().toString().trim()));
                    activity.startActivity(intent);
                }
                break;
            case R.id.dialog_btn_enter_btn:
                // Both a non-empty target user id and a non-blank shown name are required;
                // otherwise the click does nothing.
                if (!activity.targetId.equals("") && !activity.nameText.getText().toString().trim().equals("")) {
                    if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                        Intent chatIntent = new Intent(activity.getApplicationContext(), ChatActivity.class);
                        // A cstag of 1 routes the chat to the user's customer-service account,
                        // sending its id, userType 1 and the target id as userTypeId. Any other
                        // value chats with the target id directly. Nick and avatar come from
                        // extraText and extraText2, which the load callback filled with the user's
                        // nickname and head icon.
                        if (activity.user.getCstag() == 1) {
                            chatIntent.putExtra("userId", activity.user.getCsUserId());
                            chatIntent.putExtra("userType", 1);
                            chatIntent.putExtra("userTypeId", activity.targetId);
                        } else {
                            chatIntent.putExtra("userId", activity.targetId);
                        }
                        chatIntent.putExtra("userNick", activity.extraText);
                        chatIntent.putExtra("userAvatar", activity.extraText2);
                        chatIntent.putExtra("chatType", 1);
                        activity.startActivity(chatIntent);
                    } else {
                        Intent loginIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(loginIntent);
                    }
                }
                break;
        }
    }
}
