/*
 * Back button for ModifyCoverActivity; a click just finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class CoverBackClickListener implements View.OnClickListener {
	
	final ModifyCoverActivity coverActivity;

	CoverBackClickListener(ModifyCoverActivity modifyCoverActivity) {
		this.coverActivity = modifyCoverActivity;
	}

	@Override
	public void onClick(View v) {
		coverActivity.finish();
	}	
}
