/*
 * Finishes HotScreenActivity without setting a result of its own, unlike HotScreenConfirmListener,
 * which returns the chosen filters.
 */
package com.mivazo.activity;

import android.view.View;

class HotScreenCloseListener implements View.OnClickListener{
	
	final HotScreenActivity activity;
	
	HotScreenCloseListener(HotScreenActivity activity) {
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
		
	}
	
}
