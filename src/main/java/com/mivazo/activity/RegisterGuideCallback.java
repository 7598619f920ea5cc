/*
 * Confirm action of a dialog on AlertsActivity that opens RegisterGuideActivity and then finishes
 * the current screen, so it is not left behind in the back stack.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class RegisterGuideCallback implements ConfirmDialogs.ConfirmCallback {
	final AlertsActivity activity;

	RegisterGuideCallback(AlertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent in = new Intent(activity.getApplicationContext(),
				RegisterGuideActivity.class);
		activity.startActivity(in);
		activity.finish();
	}

}
