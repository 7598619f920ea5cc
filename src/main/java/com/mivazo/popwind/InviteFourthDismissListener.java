/*
 * Click listener that dismisses its InviteFourthPopup; the popup attaches it to the
 * invite_first_view view.
 */
package com.mivazo.popwind;

import android.view.View;

class InviteFourthDismissListener implements View.OnClickListener {
	final  InviteFourthPopup popup;

	InviteFourthDismissListener(InviteFourthPopup inviteFourthPopup) {
		popup = inviteFourthPopup;
	}

	@Override
	public void onClick( View  v) {
		popup.dismiss();
	}
}
