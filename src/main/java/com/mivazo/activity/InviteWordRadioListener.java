/*
 * Shows the activity's transportContainer when invite_word_1 is checked and hides it for
 * invite_word_2; any other checked id leaves it unchanged.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.mivazo.R;

class InviteWordRadioListener implements RadioGroup.OnCheckedChangeListener {
    final InviteFirstActivity activity;

    InviteWordRadioListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // Reads the group's current checked id instead of the passed id i; -1 after a cleared
        // check falls to default.
        switch (radiogroup.getCheckedRadioButtonId()) {
        default:
            return;

        case R.id.invite_word_1: 
            activity.transportContainer.setVisibility(View.VISIBLE);
            return;

        case R.id.invite_word_2: 
            activity.transportContainer.setVisibility(View.GONE);
            break;
        }
    }
}
