/*
 * Cancel button of MineActivity's date popup; it dismisses timePupup and sends no update.
 */
package com.mivazo.activity;

import android.view.View;

class MineCancelClickListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	MineCancelClickListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View v) {
		mineActivity.timePupup.dismiss();
	}
	
}
