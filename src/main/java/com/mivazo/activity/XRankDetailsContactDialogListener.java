/*
 * Provides the same contact-popup handling as XRankDetailsButtonListener, but is built by
 * XRankDetailsLoadCallback and reaches the activity through that callback's activity field. The
 * cancel-id button dials the phone number shown on screen. The enter-id button opens a private
 * chat when someone is logged in and LoginActivity otherwise.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

class XRankDetailsContactDialogListener implements View.OnClickListener {
    final XRankDetailsLoadCallback loadCallback;

    XRankDetailsContactDialogListener(XRankDetailsLoadCallback xRankDetailsLoadCallback) {
        this.loadCallback = xRankDetailsLoadCallback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_cancel_btn:
                // The phone text is trimmed, and a blank number skips the call entirely.
                if (!loadCallback.activity.phoneText.getText().toString().trim().equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + loadCallback.activity.phoneText.getText().toString().trim()));
                    loadCallback.activity.startActivity(intent);
                }
                break;
            case R.id.dialog_btn_enter_btn:
                // A chat needs a non-empty targetId and a non-blank nameText, both set when the
                // detail loaded. targetId must not be null here.
                if (!loadCallback.activity.targetId.equals("") && !loadCallback.activity.nameText.getText().toString().trim().equals("")) {
                    if (AppUtils.isLoggedIn(loadCallback.activity.getApplicationContext())) {
                        Intent chatIntent = new Intent(loadCallback.activity.getApplicationContext(), ChatActivity.class);
                        // A cstag of 1 sends the chat to getCsUserId(), with userType 1 and the
                        // target id as userTypeId. Any other value chats with targetId itself.
                        if (loadCallback.activity.user.getCstag() == 1) {
                            chatIntent.putExtra("userId", loadCallback.activity.user.getCsUserId());
                            chatIntent.putExtra("userType", 1);
                            chatIntent.putExtra("userTypeId", loadCallback.activity.targetId);
                        } else {
                            chatIntent.putExtra("userId", loadCallback.activity.targetId);
                        }
                        // Nick and avatar are read from activity.user at click time.
                        // XRankDetailsButtonListener instead uses the copies held in extraText and
                        // extraText2. user must be non-null whenever this branch runs.
                        chatIntent.putExtra("userNick", loadCallback.activity.user.getNickName());
                        chatIntent.putExtra("userAvatar", loadCallback.activity.user.getHeadIcon());
                        chatIntent.putExtra("chatType", 1);
                        loadCallback.activity.startActivity(chatIntent);
                    } else {
                        Intent loginIntent = new Intent(loadCallback.activity.getApplicationContext(), LoginActivity.class);
                        loadCallback.activity.startActivity(loginIntent);
                    }
                }
                break;
        }
    }
}
