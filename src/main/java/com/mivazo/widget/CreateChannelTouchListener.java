/*
 * Dismisses a CreateChannelPopup when ACTION_UP lands above the top of its pop_layout view. It
 * returns true for every touch, so each event counts as handled.
 */
package com.mivazo.widget;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class CreateChannelTouchListener implements android.view.View.OnTouchListener {

	CreateChannelTouchListener(
			CreateChannelPopup createChannelPopup) {
		this.createChannelPopup = createChannelPopup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int mainViewHeight = createChannelPopup.contentView.findViewById(
				R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < mainViewHeight) {
			createChannelPopup.dismiss();
		}
		return true;
	}

	final CreateChannelPopup createChannelPopup;
}
