/*
 * Validates and formats dates from a DatePickerDialog into InviteActorActivity's fields and
 * labels, with the activity's pickingStart flag choosing the branch. When it is set, the picked
 * date goes into the endYear, endMonth and endDay fields, startDateStr is built from them and the
 * end label is cleared. Otherwise the date is checked against those fields and the start fields,
 * and only an accepted date becomes endDateStr.
 */
package com.mivazo.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mivazo.util.ToastUtils;

/**
 * 开始和结束时间选中事件的实现
 */
class InviteActorDateSetListener implements DatePickerDialog.OnDateSetListener {
    final InviteActorActivity activity;
    InviteActorDateSetListener(InviteActorActivity a) { activity = a; }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month, day;
        if (activity.pickingStart) {
            activity.endYear = year;
            activity.endMonth = monthOfYear;
            activity.endDay = dayOfMonth;
            // DatePicker months are 0-based, so endMonth holds the 1-based month: a picked index
            // of 2 is stored and shown as 3, padded to 03.
            activity.endMonth += 1;
            month = activity.endMonth + "";
            day = activity.endDay + "";
            if (activity.endMonth < 10) month = "0" + activity.endMonth;
        } else {
            // endMonth is 1-based here, hence the minus one; a date earlier by year, month or day
            // than the stored end fields is rejected with a toast and no label changes.
            if (year < activity.endYear || (year == activity.endYear && monthOfYear <= activity.endMonth - 1 && dayOfMonth < activity.endDay) || (year == activity.endYear && monthOfYear < activity.endMonth - 1)) {
                ToastUtils.show(activity, "选择的时间不正确，请重新选择");
                return;
            } else if (year < activity.startYear || (year == activity.startYear && monthOfYear == activity.startMonth && dayOfMonth < activity.startDay) || (year == activity.startYear && monthOfYear < activity.startMonth)) {
                ToastUtils.show(activity, "选择的时间不正确，请重新选择");
                return;
            }
            month = (monthOfYear + 1) + "";
            day = dayOfMonth + "";
            if ((monthOfYear + 1) < 10) month = "0" + (monthOfYear + 1);
        }
        // Both branches pad single-digit days, so day 5 becomes 05.
        if (dayOfMonth < 10) day = "0" + dayOfMonth;

        if (activity.pickingStart) {
            activity.startDateStr = activity.endYear + "-" + month + "-" + day;
            activity.startTimeText.setText(activity.startDateStr);
            activity.endTimeText.setText("");
        } else {
            activity.endDateStr = year + "-" + month + "-" + day;
            activity.endTimeText.setText(activity.endDateStr);
        }
    }
}
