/*
 * Confirms the birthday picked on MineActivity's wheels and turns it into year/month/day text. It
 * then updates the constellation and sends profile field 5.
 */
package com.mivazo.activity;

import android.view.View;

class BirthdayConfirmClickListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	BirthdayConfirmClickListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View v) {
		// Wheel positions are zero-based offsets: year index 0 is minYear, and month and day index
		// 0 are 1, so month index 3 gives April.
		int currentYear = mineActivity.years.getCurrentItem()
				+ mineActivity.minYear;
		int currentMonth = mineActivity.month.getCurrentItem() + 1;
		int currentDay = mineActivity.day.getCurrentItem() + 1;
		mineActivity.birth = currentYear
				+ "年" + currentMonth + "月" + currentDay + "日";
		mineActivity.timePupup.dismiss();
		mineActivity.updateConstellation(currentMonth, currentDay);
		// The signature text is also read from the intro text (m_introduceText) before the request.
		mineActivity.signature = mineActivity.m_introduceText
				.getText().toString().trim();
		mineActivity.profileUpdateRequest.updateProfileField(5,
				mineActivity.birth);
		mineActivity.requestType = 5;
	}
	
}
