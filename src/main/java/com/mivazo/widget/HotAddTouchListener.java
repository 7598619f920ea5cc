/*
 * Dismisses a HotAddPopup when a finger is lifted above the top of its pop_layout view. Every
 * touch returns true, so each one counts as handled.
 */
package com.mivazo.widget;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class HotAddTouchListener implements android.view.View.OnTouchListener {

	HotAddTouchListener(HotAddPopup hotAddPopup) {
		this.hotAddPopup = hotAddPopup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int mainViewHeight = hotAddPopup.contentView.findViewById(R.id.pop_layout)
				.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < mainViewHeight) {
			hotAddPopup.dismiss();
		}
		return true;
	}

	final HotAddPopup hotAddPopup;
}
