/*
 * Back button for MessageManagementActivity; a click finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {

	final MessageManagementActivity messageActivity;
	
	MessageBackClickListener(MessageManagementActivity messageManagementActivity) {
		this.messageActivity = messageManagementActivity;
	}
	
	@Override
	public void onClick(View v) {
		messageActivity.finish();		
	}
}
