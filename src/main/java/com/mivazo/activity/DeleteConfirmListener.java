/*
 * Confirm button of the delete dialog built by ReplyClickHandler. It asks reviewDeleteRequest to
 * delete the review whose id is in replyToId, which onReplyClick set just before the dialog
 * opened, and then closes the dialog.
 */
package com.mivazo.activity;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
	final ReplyClickHandler owner;

	DeleteConfirmListener(ReplyClickHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.reviewDeleteRequest.deleteReview(owner.activity.replyToId);
		owner.activity.dialog.dismiss();
	}
}
