/*
 * Cancel button of the delete dialog built by ReplyClickHandler; it only dismisses the dialog kept
 * on the activity.
 */
package com.mivazo.activity;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
	final ReplyClickHandler owner;

	DeleteCancelListener(ReplyClickHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.dialog.dismiss();
	}
}
