/*
 * Sets MineActivity's schooltagPupup to null when that popup is dismissed, so the field is null
 * once the popup is closed.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

class MineGenderPopupDismissListener implements PopupWindow.OnDismissListener {

	final MineActivity mineActivity;
	
	MineGenderPopupDismissListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onDismiss() {
		mineActivity.schooltagPupup = null;
	}
	
}
