/*
 * Click listener that finishes ChangePasswordActivity and does nothing else.
 */
package com.mivazo.activity;

import android.view.View;

class ChangePasswordCloseListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordCloseListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
