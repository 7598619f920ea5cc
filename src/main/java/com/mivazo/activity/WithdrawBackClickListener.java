/*
 * Closes WithdrawActivity when the view this listener is attached to is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class WithdrawBackClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawBackClickListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
