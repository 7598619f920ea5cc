/*
 * Click listener that closes the bank card add screen by calling finish on the BankCardAddActivtiy
 * passed to its constructor.
 */
package com.mivazo.activity;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {

    final BankCardAddActivtiy activity;

    ActivityFinishClickListener(BankCardAddActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
