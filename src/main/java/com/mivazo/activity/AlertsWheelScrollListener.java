/*
 * Recomputes the day wheel after the year or month wheel stops scrolling, so the days offered
 * match the chosen month.
 */
package com.mivazo.activity;

import com.mivazo.timewheel.WheelChangeListener;
import com.mivazo.timewheel.WheelView;

//时间选择器 滚动监听 二级联动
class AlertsWheelScrollListener implements WheelChangeListener {
    final AlertsActivity activity;

    AlertsWheelScrollListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int num_year = activity.yearWheel.getCurrentItem() + 2010;
        int num_month = activity.monthWheel.getCurrentItem() + 1;
        // Uses the same index offsets as the confirm listener (year plus 2010, month plus 1), and
        // nothing happens while scrolling is still in progress.
        activity.updateDayWheel(num_year, num_month);
    }
}
