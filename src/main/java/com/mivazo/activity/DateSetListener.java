/*
 * Receives the date chosen in the picker for either the start or the end field, as selected by
 * isStartPick. It writes the date as a zero-padded year-month-day string into pendingName (start)
 * or pendingValue (end) and into the matching text view. An end date is rejected with a toast when
 * it falls before the stored start date or before the activity's year, month and day fields.
 */
package com.mivazo.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mivazo.util.ToastUtils;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final OneiromancyActivity activity;

    DateSetListener(OneiromancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
        String month;
        String day;

        if (activity.isStartPick) {
            activity.selectedYear = mYear;
            activity.selectedMonth = mMonth;
            activity.selectedDay = mDay;

            // The picker's month is zero-based; selectedMonth is stored one-based, which is why
            // the end-date check below subtracts one.
            activity.selectedMonth++;

            month = "" + activity.selectedMonth;
            day = "" + activity.selectedDay;

            if (activity.selectedMonth < 10) {
                month = "0" + activity.selectedMonth;
            }
        } else {
            // Rejects an end date earlier than the start. For example, a start stored as month 3,
            // day 10 and an end pick of mMonth 2, day 9 give 2 <= 2 and 9 < 10, so the toast shows
            // and nothing is written.
            if (mYear < activity.selectedYear
                    || (mYear == activity.selectedYear
                    && mMonth <= activity.selectedMonth - 1 && mDay < activity.selectedDay)
                    || (mYear == activity.selectedYear && mMonth < activity.selectedMonth - 1)) {

                ToastUtils.show(activity, "选择的时间不正确，请重新选择");
                return;
            } else if (mYear < activity.year
                    || (mYear == activity.year && mMonth == activity.month && mDay < activity.day)
                    || (mYear == activity.year && mMonth < activity.month)) {

                // Reaching here means the end date is before the activity's year, month and day
                // fields, so it is refused in the same way.
                ToastUtils.show(activity, "选择的时间不正确，请重新选择");
                return;
            } else {
                int trueMonth = mMonth + 1;
                month = "" + (trueMonth);
                day = "" + mDay;

                if (trueMonth < 10) {
                    month = "0" + trueMonth;
                }
            }
        }

        // Day padding runs for both branches; in the start branch day already equals selectedDay,
        // which is mDay.
        if (mDay < 10) {
            day = "0" + mDay;
        }

        if (activity.isStartPick) {
            activity.pendingName = activity.selectedYear + "-" + month + "-" + day;
            activity.startTimeText.setText(activity.pendingName);
            // A new start date clears the shown end date, so the end date must be picked again.
            activity.finishTimeText.setText("");
        } else {
            activity.pendingValue = mYear + "-" + month + "-" + day;
            activity.finishTimeText.setText(activity.pendingValue);
        }
    }
}
