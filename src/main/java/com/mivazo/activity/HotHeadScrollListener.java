/*
 * Clears HotHeadActivity's loadingMore flag on every scroll, undoing what
 * HotHeadScrollEdgeListener sets at the top.
 */
package com.mivazo.activity;

import com.mivazo.customviews.MyScrollView;

class HotHeadScrollListener implements MyScrollView.OnScrollListener {
	
	final HotHeadActivity activity;
	
	HotHeadScrollListener(HotHeadActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onScrolled(int value) {
		
		activity.loadingMore = false;
		
	}
	
}
