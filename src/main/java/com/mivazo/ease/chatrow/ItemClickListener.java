/*
 * Handles bubble taps by offering the message to the item listener first, and falls back to the
 * row's own handling only when the listener declines it.
 */
package com.mivazo.ease.chatrow;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
		final EaseChatRow row;
		
		ItemClickListener(EaseChatRow row) {
			this.row = row;
			
		}

		@Override
		public void onClick(View v) {
			if(row.itemListener != null){
				// When onBubbleClick returns false, gift rows with extraType 2 or 3 run the row's
				// onBubbleLongClick and all other rows run onBubbleClick; without a listener the
				// tap does nothing.
				if(!row.itemListener.onBubbleClick(row.message)){
					//消息没有被处理
					if(row.message.getIntAttribute("extraType",0)==2 || row.message.getIntAttribute("extraType",0)==3){
						row.onBubbleLongClick();
					} else {
						row.onBubbleClick();
					}
				}
			}
		}
	}
