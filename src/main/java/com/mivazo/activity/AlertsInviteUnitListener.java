/*
 * Maps the checked radio button to the unit text stored in activity.unit: 次 (times), 小时 (hour) or
 * 天 (day).
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class AlertsInviteUnitListener implements RadioGroup.OnCheckedChangeListener {
    final AlertsActivity activity;

    AlertsInviteUnitListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read back from the group instead of from checkedId, and any other
        // button leaves unit unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.invite_jf_1:
                activity.unit = "次";
                break;
            case R.id.invite_jf_2:
                activity.unit = "小时";
                break;
            case R.id.invite_jf_3:
                activity.unit = "天";
                break;
            default:
                break;
        }
    }

}
