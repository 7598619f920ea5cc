/*
 * On confirm, opens the registration guide and finishes VipWebActibity, so it is removed from the
 * back stack.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs.ConfirmCallback;

class VipWebRegisterGuideCompletion implements ConfirmCallback{
	final VipWebActibity activity;
	VipWebRegisterGuideCompletion(VipWebActibity activity){this.activity=activity;}
	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(activity.getApplicationContext(), RegisterGuideActivity.class));
		activity.finish();
	}
}
