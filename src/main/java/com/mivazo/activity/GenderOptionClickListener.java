/*
 * Handles the gender options of MineActivity's popup.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

class GenderOptionClickListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	GenderOptionClickListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View v) {
		// Each known id sets requestType 3, shows its label in m_s_text and sends field 3 with
		// "1", "2" or "3" for male, female or private.
		switch (v.getId()) {
		case R.id.my_show_release_activity_xy:
			mineActivity.requestType = 3;
			mineActivity.m_s_text.setText("男");
			mineActivity.profileUpdateRequest.updateProfileField(3, "1");
			break;
		case R.id.my_show_release_activity_jy:
			mineActivity.requestType = 3;
			mineActivity.m_s_text.setText("女");
			mineActivity.profileUpdateRequest.updateProfileField(3, "2");
			break;
		case R.id.my_show_release_activity_zy:
			mineActivity.requestType = 3;
			mineActivity.m_s_text.setText("保密");
			mineActivity.profileUpdateRequest.updateProfileField(3, "3");
			break;
		default:
			break;
		}
		// The popup closes on every click, including unknown ids that send nothing.
		mineActivity.sPopup.dismiss();
	}
}
