/*
 * Plays the xuanzhuan_anim_down animation on moodsImage whenever the popup it is registered on is
 * dismissed. The animation is loaded again for each dismissal through the application context.
 */
package com.mivazo.activity;

import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mivazo.R;

class HotSearchHomeZDismissListener implements PopupWindow.OnDismissListener {
	
	final HotSearchHomeActivity activity;
	
	HotSearchHomeZDismissListener(HotSearchHomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onDismiss() {
		
		activity.moodsImage.startAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.xuanzhuan_anim_down));
		
	}
	
}
