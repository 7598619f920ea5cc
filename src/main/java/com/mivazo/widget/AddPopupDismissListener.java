/*
 * Click listener that dismisses the AddPopup it was given; it is attached to that popup's cancel
 * row.
 */
package com.mivazo.widget;

import android.view.View;

class AddPopupDismissListener implements android.view.View.OnClickListener {

	AddPopupDismissListener(AddPopup addPopup) {
		this.addPopup = addPopup;
	}

	public void onClick(View v) {
		addPopup.dismiss();
	}

	final AddPopup addPopup;
}
