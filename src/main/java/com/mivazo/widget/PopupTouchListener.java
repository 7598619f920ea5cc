/*
 * Dismisses a SendMenuPopup when a finger is lifted above the top of its addImageButton, and marks
 * every touch as handled.
 */
package com.mivazo.widget;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements android.view.View.OnTouchListener {

	PopupTouchListener(SendMenuPopup sendMenuPopup) {
		this.sendMenuPopup = sendMenuPopup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int mainViewHeight = sendMenuPopup.addImageButton.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < mainViewHeight) {
			sendMenuPopup.dismiss();
		}
		return true;
	}

	final SendMenuPopup sendMenuPopup;
}
