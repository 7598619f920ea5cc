/*
 * Confirm action for a dialog shown by LocalVideoActivity; confirming finishes that activity.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs.ConfirmCallback;

class LocalVideoFinishCallback implements ConfirmCallback {

	final LocalVideoActivity videoActivity;
	
	LocalVideoFinishCallback(LocalVideoActivity instance) {
		this.videoActivity = instance;
	}
	
	@Override
	public void onConfirm() {
		videoActivity.finish();
	}
}
