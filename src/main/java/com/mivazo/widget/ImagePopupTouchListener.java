/*
 * Closes an ImagePopup on any touch event, including the first ACTION_DOWN, and marks that event
 * as handled.
 */
package com.mivazo.widget;

import android.view.MotionEvent;
import android.view.View;

class ImagePopupTouchListener implements android.view.View.OnTouchListener {

	ImagePopupTouchListener(ImagePopup imagePopup) {
		this.imagePopup = imagePopup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		imagePopup.dismiss();
		return true;
	}

	final ImagePopup imagePopup;
}
