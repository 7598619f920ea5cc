/*
 * Keeps the agreement checkbox's look in step with its checked state and restyles the withdraw
 * button to match. Checked swaps in the checked drawable and one button colour. Unchecked restores
 * the other drawable and the other colour.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.mivazo.R;

class WithdrawAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WithdrawActivity activity;

    WithdrawAgreementCheckListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        //点击同意协议
        if (b) {
            // Calling setChecked with the state just reported does not fire this listener again,
            // because CompoundButton notifies only on a real change.
            activity.agreementBox.setChecked(true);
            activity.agreementBox.setBackgroundResource(R.drawable.cb_agreement_check);
            activity.withdrawButton.setBackgroundColor(Color.parseColor("#90d433"));
        } else {
            activity.agreementBox.setChecked(false);
            activity.agreementBox.setBackgroundResource(R.drawable.cb_agreement_uncheck);
            activity.withdrawButton.setBackgroundColor(Color.parseColor("#eeeeee"));
        }
    }
}
