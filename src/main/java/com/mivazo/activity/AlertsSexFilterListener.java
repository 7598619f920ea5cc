/*
 * Maps the sex radio buttons to activity.sortMode: the man button sets 1 and the woman button sets
 * 0.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class AlertsSexFilterListener implements RadioGroup.OnCheckedChangeListener {
    final AlertsActivity activity;

    AlertsSexFilterListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when nothing is checked, leaves sortMode unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.sex_search_sort_man:
                activity.sortMode = 1;
                break;
            case R.id.sex_search_sort_woman:
                activity.sortMode = 0;
                break;
        }
    }
}
