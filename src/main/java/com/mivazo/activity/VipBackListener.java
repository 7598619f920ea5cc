/*
 * Finishes the VIP activity when its back control is clicked, returning to the previous screen.
 */
package com.mivazo.activity;

import android.view.View;

class VipBackListener implements View.OnClickListener {
	
	final VIPActivity activity;
	
	VipBackListener(VIPActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
