/*
 * When a birth-date wheel stops scrolling, this reads the chosen year and month from the
 * activity's wheels and has the activity rebuild its day wheel, so the days shown fit the selected
 * month.
 */
package com.mivazo.activity;

import com.mivazo.timewheel.WheelChangeListener;
import com.mivazo.timewheel.WheelView;

class BirthWheelScrollListener implements WheelChangeListener {

    final RegisterPersonalActivity personalActivity;

    BirthWheelScrollListener(RegisterPersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Wheel indices are zero-based offsets: year index 0 is minYear, so with a minYear of
        // 1950, index 40 gives 1990; month index 0 is month 1.
        int selectedYear = personalActivity.yearWheel.getCurrentItem() + personalActivity.minYear;
        int selectedMonth = personalActivity.monthWheel.getCurrentItem() + 1;
        personalActivity.updateDayWheel(selectedYear, selectedMonth);
    }
}
