/*
 * Dismisses an AddPopup when ACTION_UP lands above the top of its pop_layout view, for example at
 * y 300 when that top is 800, and reports every touch as handled.
 */
package com.mivazo.widget;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class AddPopupTouchListener implements android.view.View.OnTouchListener {

	AddPopupTouchListener(AddPopup addPopup) {
		this.addPopup = addPopup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int mainViewHeight = addPopup.contentView.findViewById(R.id.pop_layout)
				.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < mainViewHeight) {
			addPopup.dismiss();
		}
		return true;
	}

	final AddPopup addPopup;
}
