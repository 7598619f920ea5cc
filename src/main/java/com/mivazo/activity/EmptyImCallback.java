/*
 * IM callback for LoginActivity in which success, progress and error all do nothing, for calls
 * whose result needs no handling.
 */
package com.mivazo.activity;

import com.hyphenate.EMCallBack;

class EmptyImCallback implements EMCallBack {

	final LoginActivity loginActivity;
	
	EmptyImCallback(LoginActivity instance) {
		this.loginActivity = instance;
	}
	
	@Override
	public void onSuccess() {
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, final String message) {
	}
}
