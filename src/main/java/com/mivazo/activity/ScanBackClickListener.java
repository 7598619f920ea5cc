/*
 * Back button of MipcaActivityCapture; a click finishes the scan activity.
 */
package com.mivazo.activity;

import android.view.View;

class ScanBackClickListener implements View.OnClickListener {

	final MipcaActivityCapture captureActivity;
	
	ScanBackClickListener(MipcaActivityCapture instance) {
		this.captureActivity = instance;
	}
	
	@Override
	public void onClick(View v) {
		captureActivity.finish();
	}
}
