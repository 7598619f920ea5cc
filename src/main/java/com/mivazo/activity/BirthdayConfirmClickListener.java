package com.mivazo.activity;

import android.view.View;

class BirthdayConfirmClickListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	BirthdayConfirmClickListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View v) {
		// Example: year index 30 with startYear 1960, month index 4 and day index 9 give
		// "1990年5月10日", sent as type 5.
		int currentYear = mineActivity.yearWheel.getCurrentItem()
				+ mineActivity.startYear;
		int currentMonth = mineActivity.monthWheel.getCurrentItem() + 1;
		int currentDay = mineActivity.dayWheel.getCurrentItem() + 1;
		mineActivity.birthdayText = currentYear
				+ "年" + currentMonth + "月" + currentDay + "日";
		mineActivity.birthdayPopup.dismiss();
		mineActivity.updateBirthdayView(currentMonth, currentDay);
		// The signature text is also read from signatureEdit before the request.
		mineActivity.signature = mineActivity.signatureEdit
				.getText().toString().trim();
		mineActivity.profileLoader.updateProfile(5,
				mineActivity.birthdayText);
		mineActivity.updateType = 5;
	}
	
}
