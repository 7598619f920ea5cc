/*
 * Login loader listener for BaseActivity that calls goToLogin on any error, whatever the code or
 * message.
 */
package com.mivazo.activity;

import com.mivazo.networks.request.LoginLoader;

class LoginFailureCallback implements LoginLoader.LoginListener {

    final BaseActivity activity;

    LoginFailureCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.goToLogin();
    }
}
