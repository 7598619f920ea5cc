package com.mivazo.activity;

import android.view.View;

class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        // Only delegates to the activity's submitPasswordChange. No request is sent from this listener.
        activity.submitPasswordChange();
    }
}
