/*
 * Sets the activity's unitType and unitName from the checked price-unit button: first_jg_1 gives
 * 3, first_jg_2 gives 2 and first_jg_3 gives 1. For each of the three it clears the start, end and
 * duration texts, because TimeConfirmClickListener branches on unitType and picks made under
 * another unit would no longer fit.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class TimeUnitRadioListener implements RadioGroup.OnCheckedChangeListener {
    final InviteFirstActivity activity;

    TimeUnitRadioListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // An unmatched id returns at once, keeping unitType, unitName and all three texts.
        switch (radiogroup.getCheckedRadioButtonId()) {
        default:
            return;

        case R.id.first_jg_1: 
            activity.unitType = 3;
            activity.unitName = "\u6b21";
            activity.startTimeText.setText("");
            activity.endTimeText.setText("");
            activity.durationText.setText("");
            return;

        case R.id.first_jg_2: 
            activity.unitType = 2;
            activity.unitName = "\u5c0f\u65f6";
            activity.startTimeText.setText("");
            activity.endTimeText.setText("");
            activity.durationText.setText("");
            return;

        case R.id.first_jg_3: 
            activity.unitType = 1;
            activity.unitName = "\u5929";
            break;
        }
        activity.startTimeText.setText("");
        activity.endTimeText.setText("");
        activity.durationText.setText("");
    }
}
