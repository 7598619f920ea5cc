/*
 * Cancelling the dialog this callback belongs to also finishes the VipWebActibity screen.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs.CancelCallback;

class VipWebCloseCompletion implements CancelCallback{
	final VipWebActibity activity;
	VipWebCloseCompletion(VipWebActibity activity){this.activity=activity;}
	@Override
	public void onCancel() {
		activity.finish();
	}
}
