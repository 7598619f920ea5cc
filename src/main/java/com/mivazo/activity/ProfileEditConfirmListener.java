/*
 * Confirm button of MineActivity's schooltagPupup. It reads the selected entries into lan, sends
 * them as profile field 17 and closes the popup.
 */
package com.mivazo.activity;

import android.view.View;

class ProfileEditConfirmListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	ProfileEditConfirmListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View view) {
		mineActivity.requestType = 17;
		mineActivity.lan = mineActivity.schooltagPupup.getSelectedVoices();
		mineActivity.profileUpdateRequest.updateProfileField(mineActivity.requestType,
				mineActivity.lan);
		// Dismiss comes last, because a dismiss listener such as MineGenderPopupDismissListener
		// sets schooltagPupup to null.
		mineActivity.schooltagPupup.dismiss();
	}
	
}
