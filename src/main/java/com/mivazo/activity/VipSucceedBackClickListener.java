/*
 * Back button handler for the VIP success screen; a click finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class VipSucceedBackClickListener implements View.OnClickListener {
	final VipSucceedActivity activity;
	VipSucceedBackClickListener(VipSucceedActivity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
