/*
 * When a wheel stops scrolling, rebuilds the day wheel through updateDayAdapter for the selected
 * year and month, so the day range follows the month; the scroll-start callback does nothing.
 */
package com.mivazo.activity;

import com.mivazo.timewheel.WheelChangeListener;
import com.mivazo.timewheel.WheelView;

class TimeWheelChangeListener implements WheelChangeListener {
    final InviteFirstActivity activity;

    TimeWheelChangeListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onScrollingFinished(WheelView wheelview) {
        // the year wheel starts at 2010
        int yearIndex = activity.yearWheel.getCurrentItem();
        int monthIndex = activity.monthWheel.getCurrentItem();
        // Wheel indexes are zero-based, so month index 0 is passed as month 1.
        activity.updateDayAdapter(yearIndex + 2010, monthIndex + 1);
    }

    @Override
    public void onScrollingStarted(WheelView wheelview) {
    }
}
