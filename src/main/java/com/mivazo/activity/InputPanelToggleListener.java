/*
 * Click listener that closes the comment input panel: if the input row is showing and the button
 * row is hidden, it swaps them back; otherwise the click does nothing.
 */
package com.mivazo.activity;

import android.view.View;

class InputPanelToggleListener implements View.OnClickListener {
	final DynamicDetailsActivtiy activity;

	InputPanelToggleListener(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.etCommentTitleLayout.getVisibility() == View.VISIBLE
				&& activity.btnTitleLayout.getVisibility() == View.GONE) {
			activity.etCommentTitleLayout.setVisibility(View.GONE);
			activity.btnTitleLayout.setVisibility(View.VISIBLE);
		}
	}
}
