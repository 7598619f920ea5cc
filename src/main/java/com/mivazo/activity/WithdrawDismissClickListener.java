/*
 * Dismisses the activity's taxDialog on click. taxDialog must already exist when the click
 * arrives.
 */
package com.mivazo.activity;

import android.view.View;

class WithdrawDismissClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawDismissClickListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onClick(View view) {
        activity.taxDialog.dismiss();
    }
}
