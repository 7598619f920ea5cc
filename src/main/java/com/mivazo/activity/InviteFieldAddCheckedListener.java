/*
 * Maps the checked radio button of InviteFieldAddActivity to the unit code and unit label the
 * activity keeps.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class InviteFieldAddCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final InviteFieldAddActivity activity;
    InviteFieldAddCheckedListener(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons 1 to 3 give codes 3, 2 and 1 with the labels per time, hour and day; any other
        // id leaves both fields unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.invite_jf_1:
                activity.unitCode = "3";
                activity.unitName = "次";
                break;
            case R.id.invite_jf_2:
                activity.unitCode = "2";
                activity.unitName = "小时";
                break;
            case R.id.invite_jf_3:
                activity.unitCode = "1";
                activity.unitName = "天";
                break;
        }
    }
}
