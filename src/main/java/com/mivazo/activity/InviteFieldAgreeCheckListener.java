/*
 * Mirrors each checked-change event onto the activity's cbAgreement checkbox: true gives the check
 * drawable, false the uncheck drawable.
 */
package com.mivazo.activity;

import android.widget.CompoundButton;

import com.mivazo.R;

class InviteFieldAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InviteFieldAddActivity activity;

    InviteFieldAgreeCheckListener(InviteFieldAddActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            // Setting the checked state it already has does not notify listeners again, so this
            // cannot loop.
            activity.cbAgreement.setChecked(true);
            activity.cbAgreement.setBackgroundResource(R.drawable.cb_agreement_check);
        } else {
            activity.cbAgreement.setChecked(false);
            activity.cbAgreement.setBackgroundResource(R.drawable.cb_agreement_uncheck);
        }
    }
}
