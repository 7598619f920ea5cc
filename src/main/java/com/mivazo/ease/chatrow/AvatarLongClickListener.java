/*
 * Long-press counterpart of the avatar tap handler: it hands onAvatarLongClick the current user's
 * id for sent messages or the sender's id for received ones.
 */
package com.mivazo.ease.chatrow;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

class AvatarLongClickListener implements View.OnLongClickListener {
		final EaseChatRow row;
		
		AvatarLongClickListener(EaseChatRow row) {
			this.row = row;
		}

		@Override
		public boolean onLongClick(View v) {
			if(row.itemListener != null){
				if (row.message.direct() == EMMessage.Direct.SEND) {
					row.itemListener.onAvatarLongClick(EMClient.getInstance().getCurrentUser());
				} else {
					row.itemListener.onAvatarLongClick(row.message.getFrom());
				}
				// The long press is consumed only when a listener received it; returning false
				// otherwise lets the view fall back to its default long-press handling.
				return true;
			}
			return false;
		}

	}
