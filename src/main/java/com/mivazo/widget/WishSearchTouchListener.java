/*
 * Dismisses a WishSearchPopup when a finger is lifted above the top of its pop_layout view. For
 * example, with that top at 120, lifting at y 40 closes the popup and lifting at y 200 does not.
 */
package com.mivazo.widget;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class WishSearchTouchListener implements android.view.View.OnTouchListener {

	WishSearchTouchListener(WishSearchPopup wishSearchPopup) {
		this.wishSearchPopup = wishSearchPopup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int mainViewHeight = wishSearchPopup.contentView.findViewById(
				R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < mainViewHeight) {
			wishSearchPopup.dismiss();
		}
		return true;
	}

	final WishSearchPopup wishSearchPopup;
}
