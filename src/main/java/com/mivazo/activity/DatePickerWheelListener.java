/*
 * Recomputes the year and month from MineActivity's wheel positions once a wheel stops, and passes
 * them to updateDays. Changes still in progress are ignored.
 */
package com.mivazo.activity;

import com.mivazo.timewheel.WheelChangeListener;
import com.mivazo.timewheel.WheelView;

class DatePickerWheelListener implements WheelChangeListener {

	final MineActivity mineActivity;
	
	DatePickerWheelListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onChanging(WheelView wheel) {

	}

	@Override
	public void onChanged(WheelView wheel) {
		// Year index 0 is minYear and month index 0 is January.
		int currentYear = mineActivity.years.getCurrentItem() + mineActivity.minYear;
		int currentMonth = mineActivity.month.getCurrentItem() + 1;
		mineActivity.updateDays(currentYear, currentMonth);
	}
	
}
