/*
 * Connects pull-to-refresh on the VIP list to vipRequest.refresh(). A pull is allowed only when
 * activity.listView, rather than the frame's content view, is scrolled to its top.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class VipRefreshHandler implements PtrHandler {

	final VIPActivity activity;
	
	VipRefreshHandler(VIPActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.vipRequest.refresh();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
	}

}
