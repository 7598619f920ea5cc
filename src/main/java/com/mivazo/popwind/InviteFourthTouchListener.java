/*
 * Touch handler on InviteFourthPopup's root view that closes the popup when a touch ends above the
 * pop_layout panel.
 */
package com.mivazo.popwind;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class InviteFourthTouchListener implements View.OnTouchListener {
	final  InviteFourthPopup popup;

	InviteFourthTouchListener(InviteFourthPopup inviteFourthPopup) {
		popup = inviteFourthPopup;
	}
	@Override
	@SuppressWarnings("ConstantConditions")
	public boolean onTouch( View  v,  MotionEvent  event) {
		int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// Dismiss when the touch is released above the popup layout
		if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
			popup.dismiss();
		}
		// Returns true for every event, so the root view consumes all the touches it receives, not
		// only the one that closes the popup.
		return true;
	}
}
