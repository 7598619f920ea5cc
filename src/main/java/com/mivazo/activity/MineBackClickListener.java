/*
 * Back button for MineActivity; a click finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class MineBackClickListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	MineBackClickListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View v) {
		mineActivity.finish();
	}
}
