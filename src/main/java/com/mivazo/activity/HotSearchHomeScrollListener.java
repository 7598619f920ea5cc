/*
 * Shows HotSearchHomeActivity's back-to-top button once the first visible row is past index 14,
 * and hides it at 14 or below. Visibility is set only when it differs, so repeated scroll
 * callbacks leave it alone.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AbsListView;

class HotSearchHomeScrollListener implements AbsListView.OnScrollListener {
	
	final HotSearchHomeActivity activity;
	
	HotSearchHomeScrollListener(HotSearchHomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
						
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
		if (firstVisibleItem > 14) {
			
			if (activity.topButton.getVisibility() == View.GONE) {
				
				activity.topButton.setVisibility(View.VISIBLE);
				
			}
			
		} else {
			
			if (activity.topButton.getVisibility() == View.VISIBLE) {
				
				activity.topButton.setVisibility(View.GONE);
				
			}
			
		}

	}
	
}
