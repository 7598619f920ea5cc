/*
 * Plays the xuanzhuan_anim_down animation on handScreenImage whenever the popup it is registered
 * on is dismissed. The animation is loaded again for each dismissal through the application
 * context.
 */
package com.mivazo.activity;

import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mivazo.R;

class HotSearchHomeXDismissListener implements PopupWindow.OnDismissListener {
	
	final HotSearchHomeActivity activity;
	
	HotSearchHomeXDismissListener(HotSearchHomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onDismiss() {
		
		activity.handScreenImage.startAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.xuanzhuan_anim_down));
		
	}
	
}
