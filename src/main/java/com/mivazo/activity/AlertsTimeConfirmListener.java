/*
 * Validates the date picked on the three wheels and applies it to one of three targets chosen by
 * activity.pickerTarget: the start date (1), the end date (2) or the cut-off date (any other
 * value). The start date is checked against today's date held in activity.year, month and day. The
 * end and cut-off dates are checked against today until a start date exists, and after that
 * against the stored start in endYear, endMonth and endDay. A failed check shows a toast and
 * leaves the popup open.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ToastUtils;

//设置日期 选择监听
class AlertsTimeConfirmListener implements View.OnClickListener {
    final AlertsActivity activity;

    AlertsTimeConfirmListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wheel indexes are zero-based: the year is the index plus 2010, and month and day are the
        // index plus 1, so the first month item is month 1.
        int num_year = activity.yearWheel.getCurrentItem() + 2010;
        int num_month = activity.monthWheel.getCurrentItem() + 1;
        int num_day = activity.dayWheel.getCurrentItem() + 1;
        if (activity.pickerTarget == 1) {
            // activity.month gets 1 added before the comparison, so it is held zero-based while
            // num_month is one-based. Example: today is month 5 day 10 (stored month 4), and
            // picking month 5 day 9 of the same year fails the third test and is rejected.
            if (activity.year > num_year ||
                    (activity.year == num_year && (activity.month + 1) > num_month) ||
                    (activity.year == num_year && ((activity.month + 1) == num_month && activity.day > num_day))) {
                ToastUtils.show(activity.getApplicationContext(), "开始时间不能小于当前时间");
                return;
            }
            // The chosen start date is kept in the end* fields, which the other two targets
            // compare against, and the end and cut-off texts are reset because they were set
            // against the previous start.
            activity.endYear = num_year;
            activity.endMonth = num_month;
            activity.endDay = num_day;
            activity.startText.setText(activity.endYear + "-" + activity.endMonth + "-" + activity.endDay);
            activity.finishText.setText("待定");
            activity.asOfText.setText("");
        } else if (activity.pickerTarget == 2) {
            // endYear 0 means no start date has been chosen yet, so the end date is checked
            // against today instead.
            if (activity.endYear == 0) {
                if (activity.year > num_year ||
                        (activity.year == num_year && (activity.month + 1) > num_month) ||
                        (activity.year == num_year && ((activity.month + 1) == num_month && activity.day > num_day))) {
                    ToastUtils.show(activity.getApplicationContext(), "结束时间不能小于当前时间");
                    return;
                }
            } else {
                if (activity.endYear > num_year ||
                        (activity.endYear == num_year && activity.endMonth > num_month) ||
                        (activity.endYear == num_year && (activity.endMonth == num_month && activity.endDay > num_day))) {
                    ToastUtils.show(activity.getApplicationContext(), "结束时间不能小于开始时间");
                    return;
                }
            }
            activity.finishText.setText(num_year + "-" + num_month + "-" + num_day);
        } else {
            if (activity.endYear == 0) {
                if (activity.year > num_year ||
                        (activity.year == num_year && (activity.month + 1) > num_month) ||
                        (activity.year == num_year && ((activity.month + 1) == num_month && activity.day > num_day))) {
                    ToastUtils.show(activity.getApplicationContext(), "截止时间不能小于当前时间");
                    return;
                }
            } else {
                // The cut-off must not fall after the start date; for example, picking month 6
                // when the start is month 5 of the same year is rejected.
                if (activity.endYear < num_year ||
                        (activity.endYear == num_year && activity.endMonth < num_month) ||
                        (activity.endYear == num_year && (activity.endMonth == num_month && activity.endDay < num_day))) {
                    ToastUtils.show(activity.getApplicationContext(), "截止时间不能大于开始时间");
                    return;
                }
            }
            activity.asOfText.setText(num_year + "-" + num_month + "-" + num_day);
        }
        // Only a date that passes its check reaches this line, because every failed check returns
        // first.
        activity.popup.dismiss();
    }
}
