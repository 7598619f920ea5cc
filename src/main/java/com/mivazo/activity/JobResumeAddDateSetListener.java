/*
 * Turns the date picked in the dialog into a year-MM-dd string and stores the year, month and day
 * fields and that string on JobResumeAddActivity. It then shows the string in timeText.
 */
package com.mivazo.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class JobResumeAddDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final JobResumeAddActivity activity;

    JobResumeAddDateSetListener(JobResumeAddActivity jobresumeaddactivity) {
        activity = jobresumeaddactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int y, int m, int d) {
        // Each pick overwrites the activity's date fields. After this method, month holds the
        // one-based value, not the picker's.
        activity.year = y;
        activity.month = m;
        activity.day = d;
        // DatePicker months are zero-based, so 1 is added before formatting.
        activity.month = activity.month + 1;
        String monthStr = (new StringBuilder()).append(activity.month).toString();
        String dayStr = (new StringBuilder()).append(activity.day).toString();
        // Pads to two digits: picker month 2 becomes "03" and day 7 becomes "07", giving
        // year-03-07.
        if(activity.month < 10)
            monthStr = (new StringBuilder()).append("0").append(activity.month).toString();
        if(activity.day < 10)
            dayStr = (new StringBuilder()).append("0").append(activity.day).toString();
        // The year is appended unpadded. Picker values 2020, 11, 25 give "2020-12-25".
        activity.today = (new StringBuilder()).append(activity.year).append("-").append(monthStr).append("-").append(dayStr).toString();
        activity.timeText.setText(activity.today);
    }
}
