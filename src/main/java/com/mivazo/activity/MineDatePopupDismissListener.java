/*
 * Sets MineActivity's timePupup to null when the date popup is dismissed, so the field is null
 * once the popup is closed.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

class MineDatePopupDismissListener implements PopupWindow.OnDismissListener {

	final MineActivity mineActivity;
	
	MineDatePopupDismissListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onDismiss() {
		mineActivity.timePupup = null;
	}
}
