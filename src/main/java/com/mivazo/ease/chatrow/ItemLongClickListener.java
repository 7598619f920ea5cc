/*
 * Handles long presses on a bubble by passing the row's message to the item listener's
 * onBubbleLongClick.
 */
package com.mivazo.ease.chatrow;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
		final EaseChatRow row;
		
		ItemLongClickListener(EaseChatRow row) {
			this.row = row;
		}

		@Override
		public boolean onLongClick(View view) {
			if(row.itemListener != null){
				row.itemListener.onBubbleLongClick(row.message);
			}
			// The long press is always consumed, even with no listener, so Android does not fire a
			// click after it.
			return true;
		}
	}
