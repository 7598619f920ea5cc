/*
 * Login loader listener for BaseShareActivity that ignores the error code and message and calls
 * goToLogin on every failure.
 */
package com.mivazo.activity;

import com.mivazo.networks.request.LoginLoader;

class ShareLoginFailureCallback implements LoginLoader.LoginListener {

    final BaseShareActivity activity;

    ShareLoginFailureCallback(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.goToLogin();
    }
}
