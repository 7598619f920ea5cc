/*
 * Sets HotHeadActivity's loadingMore flag when the scroll view reaches its top; reaching the
 * bottom or scrolling past the top does nothing.
 */
package com.mivazo.activity;

import com.mivazo.customviews.MyScrollView;

class HotHeadScrollEdgeListener implements MyScrollView.OnScrollBottomListener {
	
	final HotHeadActivity activity;
	
	HotHeadScrollEdgeListener(HotHeadActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onReachBottom() {
		
	}

	@Override
	public void onReachTop() {
		
		activity.loadingMore = true;
		
	}

	@Override
	public void onScrollBeyondTop() {
		
	}
	
}
