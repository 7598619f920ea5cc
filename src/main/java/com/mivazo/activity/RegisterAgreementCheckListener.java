/*
 * Keeps the agreement checkbox and the register button looking consistent with the checked state.
 * Checked shows the checked box and the f21e4b button background. Unchecked shows a prompt toast
 * with the unchecked box and the eeeeee background.
 */
package com.mivazo.activity;

import android.widget.CompoundButton;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class RegisterAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity registerActivity;

    RegisterAgreementCheckListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Calling setChecked with the value the box already has does not fire this listener
            // again, because CompoundButton notifies only on a change.
            registerActivity.agreementCheck.setChecked(true);
            registerActivity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_check);
            registerActivity.registerButton.setBackgroundResource(R.drawable.mivazo_round_background_f21e4b);
        } else {
            // The toast appears every time the box becomes unchecked.
            ToastUtils.show(registerActivity, "请勾选同意协议");
            registerActivity.agreementCheck.setChecked(false);
            registerActivity.agreementCheck.setBackgroundResource(R.drawable.cb_agreement_uncheck);
            registerActivity.registerButton.setBackgroundResource(R.drawable.mivazo_round_background_eeeeee);
        }
    }
}
