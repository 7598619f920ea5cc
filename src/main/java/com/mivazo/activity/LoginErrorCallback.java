/*
 * Login failure handler for LoginActivity. It toasts the error text and cancels the progress
 * dialog if one exists.
 */
package com.mivazo.activity;

import com.mivazo.networks.request.LoginLoader.LoginListener;
import com.mivazo.util.ToastUtils;

class LoginErrorCallback implements LoginListener {

	final LoginActivity loginActivity;
	
	LoginErrorCallback(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	
	@Override
	public void onError(int errorCode, String text) {
		ToastUtils.show(loginActivity, text);
		if (loginActivity.progressDialog != null)
			loginActivity.progressDialog.cancel();
	}

}
