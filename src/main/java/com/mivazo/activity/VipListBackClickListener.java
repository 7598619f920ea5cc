/*
 * Back button handler for the VIP list screen; a click finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class VipListBackClickListener implements View.OnClickListener {
	final VipListActivity activity;
	VipListBackClickListener(VipListActivity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
