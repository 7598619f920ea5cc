/*
 * Commits the date picker. It turns wheel positions into a year, month and day, writes them into
 * the birth-date text, closes the popup and refreshes the constellation.
 */
package com.mivazo.activity;

import android.view.View;

class DatePickConfirmListener implements View.OnClickListener {

    final RegisterPersonalActivity personalActivity;

    DatePickConfirmListener(RegisterPersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    @Override
    public void onClick(View v) {
        int selectedYear = personalActivity.yearWheel.getCurrentItem() + personalActivity.minYear;
        int selectedMonth = personalActivity.monthWheel.getCurrentItem() + 1;
        // The day index is zero-based like the month index, so index 14 is day 15.
        int selectedDay = personalActivity.dayWheel.getCurrentItem() + 1;
        personalActivity.ageText.setText(selectedYear + "年" + selectedMonth + "月" + selectedDay + "日");
        personalActivity.popupWindow.dismiss();
        // This takes only the local month and day values, so it does not read the wheels after the
        // popup is dismissed.
        personalActivity.updateConstellation(selectedMonth, selectedDay);
    }
}
