/*
 * Back button handler for the cash-back screen; a click finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class VipCashBackBackClickListener implements View.OnClickListener {
	final VipCashBackActivity activity;
	VipCashBackBackClickListener(VipCashBackActivity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
