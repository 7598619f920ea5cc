/*
 * Finishes the VIP item activity when its back control is clicked; nothing else is done.
 */
package com.mivazo.activity;

import android.view.View;

class VipItemBackListener implements View.OnClickListener {
	
	final VIPItemActivity activity;
	
	VipItemBackListener(VIPItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
