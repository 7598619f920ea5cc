/*
 * Close control of the date popup; it dismisses timePupup without saving the chosen date.
 */
package com.mivazo.activity;

import android.view.View;

class MineCloseClickListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	MineCloseClickListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View view) {
		mineActivity.timePupup.dismiss();
	}
}
