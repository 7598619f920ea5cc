/*
 * On confirm, opens the registration guide and finishes VipWebActivity, so it is removed from the
 * back stack.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs.ConfirmCallback;

class VipWebActivityRegisterGuideCompletion implements ConfirmCallback{
	final VipWebActivity activity;
	VipWebActivityRegisterGuideCompletion(VipWebActivity activity){this.activity=activity;}
	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(activity.getApplicationContext(), RegisterGuideActivity.class));
		activity.finish();
	}
}
