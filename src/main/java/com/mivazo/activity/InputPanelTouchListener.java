/*
 * Does the same panel swap as InputPanelToggleListener, but only on ACTION_UP while shouldPlayList
 * is empty.
 */
package com.mivazo.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 列表为空时，触摸抬起即隐藏输入框面板
 */
class InputPanelTouchListener implements View.OnTouchListener {
	final DynamicDetailsActivtiy activity;

	InputPanelTouchListener(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.etCommentTitleLayout.getVisibility() == View.VISIBLE
				&& activity.btnTitleLayout.getVisibility() == View.GONE
				&& activity.shouldPlayList.size() == 0) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				activity.etCommentTitleLayout.setVisibility(View.GONE);
				activity.btnTitleLayout.setVisibility(View.VISIBLE);
			}
		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it
		// itself.
		return false;
	}
}
