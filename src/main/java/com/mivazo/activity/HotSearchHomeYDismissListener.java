/*
 * Plays the xuanzhuan_anim_down animation on distanceImage whenever the popup it is registered on
 * is dismissed. distanceImage is the image whose drawable HotSearchHomeFilterCallback switches
 * between the plain and red arrows.
 */
package com.mivazo.activity;

import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mivazo.R;

class HotSearchHomeYDismissListener implements PopupWindow.OnDismissListener {
	
	final HotSearchHomeActivity activity;
	
	HotSearchHomeYDismissListener(HotSearchHomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onDismiss() {
		
		activity.distanceImage.startAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.xuanzhuan_anim_down));
		
	}
	
}
