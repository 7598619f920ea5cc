/*
 * Shows the cancelable profile-completion prompt over LoginActivity. Its confirm and skip buttons
 * use ProfileCompleteListener and ProfileSkipListener, which reach the activity through this
 * runnable's imLoginCallback.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class ShowProfilePromptRunnable implements Runnable {

	final LoginImLoginCallback imLoginCallback;
	
	ShowProfilePromptRunnable(LoginImLoginCallback imLoginCallback) {
		this.imLoginCallback = imLoginCallback;
	}
	
	@Override
	public void run() {
		ConfirmDialogs.showCancelableDialog(imLoginCallback.loginActivity, "温馨提示", 
				"系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "跳过", 
				new ProfileCompleteListener(this), new ProfileSkipListener(this));
	}
	
}
