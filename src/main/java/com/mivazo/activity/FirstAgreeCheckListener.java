/*
 * Keeps the agreement checkbox in step with each checked-change event: checked gives the check
 * drawable and one submit-button color, unchecked gives the uncheck drawable and a second color.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.mivazo.R;

class FirstAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InviteFirstActivity activity;

    FirstAgreeCheckListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            // In CompoundButton, setChecked with the state already held does not notify listeners,
            // so setting it again here cannot recurse.
            activity.agreementCheck.setChecked(true);
            activity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_check);
            activity.submitButton.setBackgroundColor(Color.parseColor("#f21e4b"));
            return;
        } else {
            activity.agreementCheck.setChecked(false);
            activity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_uncheck);
            activity.submitButton.setBackgroundColor(Color.parseColor("#a9a9a9"));
            return;
        }
    }
}
