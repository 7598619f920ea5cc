/*
 * Back button handler for the VIP web screen; a click finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class VipWebBackClickListener implements View.OnClickListener {
	final VipWebActibity activity;
	VipWebBackClickListener(VipWebActibity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
