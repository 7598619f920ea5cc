/*
 * Keeps the agreement checkbox of PersonalCertificationActivity and its confirm button in step
 * with the checked state. Each change re-applies the flag, swaps the checkbox drawable between its
 * checked and unchecked images, and recolours the confirm button's background.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.mivazo.R;

/**
 * 同意按钮事件监听
 *
 */
class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PersonalCertificationActivity activity;

    /*package*/ AgreementCheckedListener(final PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If agreementCheck is the button that fired this, calling setChecked with the same value
        // changes nothing, so the listener is not entered again.
        if (isChecked) {
            activity.agreementCheck.setChecked(true);
            activity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_check);
            activity.ensure.setBackgroundColor(Color.parseColor("#f21e4b"));

        } else {
            activity.agreementCheck.setChecked(false);
            activity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_uncheck);
            activity.ensure.setBackgroundColor(Color.parseColor("#eeeeee"));

        }
    }
}
