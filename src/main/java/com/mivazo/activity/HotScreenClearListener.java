/*
 * Empties HotScreenActivity's search field; HotScreenConfirmListener reads that text back when the
 * filter is confirmed.
 */
package com.mivazo.activity;

import android.view.View;

class HotScreenClearListener implements View.OnClickListener {
	
	final HotScreenActivity activity;
	
	HotScreenClearListener(HotScreenActivity activity) {
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		activity.searchEdit.setText("");
		
	}
	
}
