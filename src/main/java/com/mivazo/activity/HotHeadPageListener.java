/*
 * Clears HotHeadActivity's loadingMore flag each time the head view pager reports that a touch has
 * ended.
 */
package com.mivazo.activity;

import com.mivazo.customviews.MyHeadViewPager;

class HotHeadPageListener implements MyHeadViewPager.TouchEndListener {
	
	final HotHeadActivity activity;
	
	HotHeadPageListener(HotHeadActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onTouchEnd() {
		
		activity.loadingMore = false;
		
	}
	
}
