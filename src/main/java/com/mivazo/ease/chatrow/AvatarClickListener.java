/*
 * Handles taps on a chat row's avatar. For a sent message it passes the current user's id to the
 * row's item listener, and for a received message it passes the sender's id; when no listener is
 * set it does nothing.
 */
package com.mivazo.ease.chatrow;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

class AvatarClickListener implements View.OnClickListener {
	final EaseChatRow row;

	AvatarClickListener(EaseChatRow row) {
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		if(row.itemListener != null){
			if (row.message.direct() == EMMessage.Direct.SEND) {
				row.itemListener.onAvatarClick(EMClient.getInstance().getCurrentUser());
			} else {
				row.itemListener.onAvatarClick(row.message.getFrom());
			}

		}
	}

}
