/*
 * Finishes the MyBankCardActivity it was built with whenever the attached view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class BankCardCloseClickListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    BankCardCloseClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
