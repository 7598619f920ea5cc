/*
 * Click listener that dismisses the InterviewPopup it was given; it is attached to that popup's
 * dialog view.
 */
package com.mivazo.widget;

import android.view.View;

class InterviewPopupDismissListener implements android.view.View.OnClickListener {

	InterviewPopupDismissListener(InterviewPopup interviewPopup) {
		this.interviewPopup = interviewPopup;
	}

	public void onClick(View v) {
		interviewPopup.dismiss();
	}

	final InterviewPopup interviewPopup;
}
