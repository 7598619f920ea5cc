/*
 * Click handler that closes the account security screen it was built with by calling finish on it.
 */
package com.mivazo.activity;

import android.view.View;

class AccountSecurityBackListener implements View.OnClickListener {

    final AccountSecurityActivity activity;

    AccountSecurityBackListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
