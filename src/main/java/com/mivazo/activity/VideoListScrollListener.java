/*
 * Shows topButton once the first visible item index passes 14 and hides it again at 14 or below.
 * Visibility is changed only when it differs: index 15 shows a GONE button, and an INVISIBLE
 * button is left untouched.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AbsListView;

class VideoListScrollListener implements AbsListView.OnScrollListener {
	final VideoListviewActivity activity;
	VideoListScrollListener(VideoListviewActivity activity){this.activity=activity;}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		if (i>14){
			if (activity.topButton.getVisibility()==View.GONE){
				activity.topButton.setVisibility(View.VISIBLE);
			}
		}else{
			if (activity.topButton.getVisibility()==View.VISIBLE){
				activity.topButton.setVisibility(View.GONE);
			}
		}
	}
}
