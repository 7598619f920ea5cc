/*
 * Pull-to-refresh handler for the cover grid. A pull refreshes the cover request.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CoverRefreshHandler implements PtrHandler {

	final ModifyCoverActivity coverActivity;
	
	CoverRefreshHandler(ModifyCoverActivity instance) {
		this.coverActivity = instance;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		coverActivity.coverRequest.refresh();
		
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headView) {
		// Uses gridView instead of the content argument, so pulling is allowed only when the grid
		// itself can be pulled down.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,
				coverActivity.gridView, headView);
	}
}
