/*
 * Confirms the wheels in the invite time popup and writes the result into the activity's shared
 * state. unitType 2 picks a start date and time (pickerTarget 1) or a same-day end time
 * (pickerTarget 2) and derives budget in hours; unitType 1 or 3 picks a start date or an end date
 * and uses calculateDays. Start picks set endYear, endMonth, endDay and inviteNote, which end
 * picks then compare against, so the start must be confirmed first.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ToastUtils;

class TimeConfirmClickListener implements android.view.View.OnClickListener {
    final InviteFirstActivity activity;

    TimeConfirmClickListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        // the year wheel starts at 2010, month and day wheels at 1
        int year = activity.yearWheel.getCurrentItem() + 2010;
        int month = activity.monthWheel.getCurrentItem() + 1;
        int day = activity.dayWheel.getCurrentItem() + 1;
        // Only unitType 2 reads the hour and minute wheels; 1 and 3 take the date-only branch
        // below, and any other value just dismisses the popup.
        if (activity.unitType != 1 && activity.unitType != 3) {
            if (activity.unitType == 2) {
                int hour = activity.hourWheel.getCurrentItem();
                int minute = activity.minuteWheel.getCurrentItem();
                if (activity.pickerTarget == 1) {
                    // Rejects a date before today: an earlier year, an earlier month this year, or
                    // an earlier day this month. currentMonth is compared with +1, so it is
                    // zero-based: currentMonth 4 matches wheel month 5.
                    if (year < activity.currentYear || year == activity.currentYear && month == activity.currentMonth + 1 && day < activity.currentDay || year == activity.currentYear && month < activity.currentMonth + 1) {
                        ToastUtils.show(activity.getApplicationContext(), "\u9009\u62e9\u7684\u65f6\u95f4\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        return;
                    }
                    // On today's date the chosen time must not come before currentHour:currentMinute,
                    // one hour from now.
                    if (year == activity.currentYear && month == activity.currentMonth + 1 && day == activity.currentDay) {
                        // With currentHour 15 and currentMinute 20, picking 15:10 is rejected and
                        // 15:20 is accepted.
                        if (activity.currentHour > hour || activity.currentHour == hour && activity.currentMinute > minute) {
                            ToastUtils.show(activity.getApplicationContext(), "\u79bb\u5f00\u59cb\u65f6\u95f4\u4e0d\u53ef\u5c11\u4e8e1\u5c0f\u65f6");
                            return;
                        }
                    }
                    // The start date is stored in the end* fields, and the pickerTarget 2 branch
                    // checks the end pick against them.
                    activity.endYear = year;
                    activity.endMonth = month;
                    activity.endDay = day;
                    // Zero-pads month and day to two digits, so month 3 becomes "03" and
                    // inviteNote reads year-MM-dd.
                    String monthText = (new StringBuilder()).append("").append(activity.endMonth).toString();
                    String dayText = (new StringBuilder()).append("").append(activity.endDay).toString();
                    if (activity.endMonth < 10) {
                        monthText = (new StringBuilder()).append("0").append(activity.endMonth).toString();
                    }
                    if (day < 10) {
                        dayText = (new StringBuilder()).append("0").append(day).toString();
                    }
                    activity.inviteNote = (new StringBuilder()).append(activity.endYear).append("-").append(monthText).append("-").append(dayText).toString();
                    // endHour and endMinute hold the start time that the end-time branch measures
                    // from.
                    activity.endHour = hour;
                    activity.endMinute = minute;
                    activity.startTimeText.setText((new StringBuilder()).append(activity.inviteNote).append(" ").append(hour < 10 ? "0" + hour : "" + hour).append(":").append(minute < 10 ? "0" + minute : "" + minute).toString());
                    // Any earlier end time and duration belonged to the old start, so they are
                    // cleared.
                    activity.endTimeText.setText("");
                    activity.durationText.setText("");
                } else if (activity.pickerTarget == 2) {
                    // The end must fall on the same day as the confirmed start.
                    if (year != activity.endYear || month != activity.endMonth || day != activity.endDay) {
                        ToastUtils.show(activity.getApplicationContext(), "\u8d85\u8fc7\u5f53\u5929\u8303\u56f4\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        return;
                    }
                    // Rejects an end hour not after the start hour; a start at 14:xx with an end
                    // at 14:50 fails here.
                    if (activity.endHour >= hour) {
                        ToastUtils.show(activity.getApplicationContext(), "\u9080\u7ea6\u65f6\u95f4\u81f3\u5c11\u4e00\u4e2a\u5c0f\u65f6");
                        return;
                    }
                    // When the end is in the next hour, its minute must not be earlier: a 14:40
                    // start with a 15:30 end is rejected, while 15:40 passes.
                    if (activity.endHour == hour - 1 && activity.endMinute > minute) {
                        ToastUtils.show(activity.getApplicationContext(), "\u9080\u7ea6\u65f6\u95f4\u81f3\u5c11\u4e00\u4e2a\u5c0f\u65f6");
                        return;
                    }
                    if (activity.endHour > hour) {
                        activity.budget = 24 - activity.endHour + hour;
                    } else {
                        // Whole-hour difference first: 14:10 to 17:50 gives 3. With d = endMinute
                        // - minute, that case gives d = -40, which takes the ++ step; 14:10 to
                        // 17:40 gives d = -30 and takes += 0.5; 14:40 to 17:05 gives d = 35 and
                        // takes -= 0.5; a d from 0 to 29 changes nothing.
                        activity.budget = hour - activity.endHour;
                    }
                    // round the minute difference to half hours
                    if (activity.endMinute - minute < 0 && activity.endMinute - minute < -30) {
                        activity.budget++;
                    } else if (activity.endMinute - minute < 0 && activity.endMinute - minute >= -30) {
                        activity.budget += 0.5;
                    } else if (activity.endMinute - minute >= 30) {
                        activity.budget -= 0.5;
                    }
                    activity.endTimeText.setText((new StringBuilder()).append(activity.inviteNote).append(" ").append(hour < 10 ? "0" + hour : "" + hour).append(":").append(minute < 10 ? "0" + minute : "" + minute).toString());
                    activity.durationText.setText((new StringBuilder()).append(activity.budget).append("\u5c0f\u65f6").toString());
                    try {
                    // The entered price is used only if it is non-empty and at least minPrice;
                    // otherwise minPrice times budget is shown. A non-numeric or out-of-int-range
                    // entry makes parseInt throw, and the outer catch shows the same toast.
                    if (!activity.priceEdit.getText().toString().trim().equals("") && Integer.parseInt(activity.priceEdit.getText().toString().trim()) >= activity.minPrice) {
                        try {
                            activity.priceLimit = Long.parseLong(activity.priceEdit.getText().toString().trim());
                            // Math.ceil rounds the product up to a whole amount.
                            activity.totalPriceText.setText((new StringBuilder()).append(Math.ceil(activity.priceLimit * activity.budget)).append("\u5143").toString());
                        } catch (Exception exception) {
                            ToastUtils.show(activity.getApplicationContext(), "\u91d1\u989d\u592a\u5927");
                        }
                    } else {
                        activity.totalPriceText.setText((new StringBuilder()).append(Math.ceil(activity.minPrice * activity.budget)).append("\u5143").toString());
                    }
                    } catch (NumberFormatException exception) {
                        ToastUtils.show(activity.getApplicationContext(), "\u91d1\u989d\u592a\u5927");
                    }
                }
            }
        } else if (activity.pickerTarget == 1) {
            // Same not-before-today check as the hourly branch, with its own message.
            if (year < activity.currentYear || year == activity.currentYear && month == activity.currentMonth + 1 && day < activity.currentDay || year == activity.currentYear && month < activity.currentMonth + 1) {
                ToastUtils.show(activity.getApplicationContext(), "\u9884\u7ea6\u65e5\u671f\u81f3\u5c11\u662f\u5f53\u5929");
                return;
            }
            // Again the start date goes into the end* fields and inviteNote; this branch keeps no
            // hour or minute.
            activity.endYear = year;
            activity.endMonth = month;
            activity.endDay = day;
            String monthText = (new StringBuilder()).append("").append(activity.endMonth).toString();
            String dayText = (new StringBuilder()).append("").append(activity.endDay).toString();
            if (activity.endMonth < 10) {
                monthText = (new StringBuilder()).append("0").append(activity.endMonth).toString();
            }
            if (activity.endDay < 10) {
                dayText = (new StringBuilder()).append("0").append(activity.endDay).toString();
            }
            activity.inviteNote = (new StringBuilder()).append(activity.endYear).append("-").append(monthText).append("-").append(dayText).toString();
            activity.startTimeText.setText(activity.inviteNote);
            // Any end date chosen earlier was measured from the old start, so it is cleared.
            activity.endTimeText.setText("");
        } else if (activity.pickerTarget == 2) {
            // The end date may equal the start date but may not come before it.
            if (year < activity.endYear || year == activity.endYear && month == activity.endMonth && day < activity.endDay || year == activity.endYear && month < activity.endMonth) {
                ToastUtils.show(activity.getApplicationContext(), "\u9009\u62e9\u7684\u65f6\u95f4\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                return;
            }
            String monthText = (new StringBuilder()).append("").append(month).toString();
            String dayText = (new StringBuilder()).append("").append(day).toString();
            if (month < 10) {
                monthText = (new StringBuilder()).append("0").append(month).toString();
            }
            if (day < 10) {
                dayText = (new StringBuilder()).append("0").append(day).toString();
            }
            // Formatted the same way as inviteNote so both strings can be passed to calculateDays.
            activity.inviteTitle = (new StringBuilder()).append(year).append("-").append(monthText).append("-").append(dayText).toString();
            activity.endTimeText.setText(activity.inviteTitle);
            // unitType 3 only shows the day count; budget and the total price are left as they
            // were.
            if (activity.unitType == 3) {
                activity.durationText.setText((new StringBuilder()).append((int)activity.calculateDays(activity.inviteNote, activity.inviteTitle)).append("\u5929").toString());
            } else {
                // The day count, cast to int, becomes budget, which the price total below
                // multiplies.
                activity.budget = (int)activity.calculateDays(activity.inviteNote, activity.inviteTitle);
                activity.durationText.setText((new StringBuilder()).append((int)activity.calculateDays(activity.inviteNote, activity.inviteTitle)).append("\u5929").toString());
                try {
                if (!activity.priceEdit.getText().toString().trim().equals("") && Integer.parseInt(activity.priceEdit.getText().toString().trim()) >= activity.minPrice) {
                    try {
                        activity.priceLimit = Long.parseLong(activity.priceEdit.getText().toString().trim());
                        // Unlike the hourly branch, no Math.ceil is applied to this total.
                        activity.totalPriceText.setText((new StringBuilder()).append(activity.priceLimit * activity.budget).append("\u5143").toString());
                    } catch (Exception exception) {
                        ToastUtils.show(activity.getApplicationContext(), "\u91d1\u989d\u592a\u5927");
                    }
                } else {
                    activity.totalPriceText.setText((new StringBuilder()).append(activity.minPrice * activity.budget).append("\u5143").toString());
                }
                } catch (NumberFormatException exception) {
                    ToastUtils.show(activity.getApplicationContext(), "\u91d1\u989d\u592a\u5927");
                }
            }
        }
        // Reached after every accepted pick and when unitType or pickerTarget matches no branch;
        // each validation failure returns earlier and leaves the popup open.
        activity.popupWindow.dismiss();
    }
}
