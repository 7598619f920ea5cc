/*
 * Skip choice of the post-login profile prompt. It opens CctvMainActivity on LoginActivity's
 * tabIndex, and unlike the confirm choice it does not finish LoginActivity.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs.CancelCallback;

class ProfileSkipListener implements CancelCallback {

	final ShowProfilePromptRunnable prompt;
	
	ProfileSkipListener(ShowProfilePromptRunnable prompt) {
		this.prompt = prompt;
	}
	
	@Override
	public void onCancel() {
		Intent intent = new Intent(prompt.imLoginCallback.loginActivity.getApplicationContext(),
		CctvMainActivity.class);
		intent.putExtra("tab", prompt.imLoginCallback.loginActivity.tabIndex);
		prompt.imLoginCallback.loginActivity.startActivity(intent);
	}
}
