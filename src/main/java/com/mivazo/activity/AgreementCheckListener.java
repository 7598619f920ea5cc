/*
 * Keeps the VIP screen's agreement checkbox and pay button in step. Checking it shows the checked
 * drawable and a yellow pay button; unchecking shows the unchecked drawable and a grey one.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.mivazo.R;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BecomeVipActivity activity;

    AgreementCheckListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When buttonView is agreementCheck itself, setChecked with the state it already holds
        // fires no new event, because CompoundButton only notifies on a real change, so this does
        // not recurse.
        if (isChecked) {
            activity.agreementCheck.setChecked(true);
            activity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_check);
            activity.payButton.setBackgroundColor(Color.parseColor("#f5d324"));
        } else {
            activity.agreementCheck.setChecked(false);
            activity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_uncheck);
            activity.payButton.setBackgroundColor(Color.parseColor("#a9a9a9"));
        }
    }
}
