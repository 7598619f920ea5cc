/*
 * Confirm choice of the post-login profile prompt. It opens RegisterGuideActivity, then finishes
 * LoginActivity so back does not return to it.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs.ConfirmCallback;

class ProfileCompleteListener implements ConfirmCallback {

	final ShowProfilePromptRunnable prompt;
	
	ProfileCompleteListener(ShowProfilePromptRunnable prompt) {
		this.prompt = prompt;
	}
	
	@Override
	public void onConfirm() {
		prompt.imLoginCallback.loginActivity.startActivity(new Intent(prompt.imLoginCallback.loginActivity.getApplicationContext(),
				RegisterGuideActivity.class));
		prompt.imLoginCallback.loginActivity.finish();
	}
}
