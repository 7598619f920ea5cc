/*
 * Connects the pull-to-refresh frame to the details loader: a pull starts a refresh followed by
 * checkInitialized, and pulling is allowed only when the list cannot scroll further up.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
	final DynamicDetailsActivtiy activity;

	PullRefreshHandler(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.detailsRequest.refresh();
		activity.detailsRequest.checkInitialized();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// The activity's detailsListView is tested, not the content view passed in.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.detailsListView, header);
	}
}
