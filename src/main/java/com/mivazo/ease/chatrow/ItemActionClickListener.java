/*
 * Resend button handler: it passes the row's message to the item listener's onResendClick, and
 * does nothing when no listener is set.
 */
package com.mivazo.ease.chatrow;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
		final EaseChatRow row;
		
		ItemActionClickListener(EaseChatRow row) {
			this.row = row;
		}

		@Override
		public void onClick(View v) {
			if(row.itemListener != null){
				row.itemListener.onResendClick(row.message);
			}
		}
	}
