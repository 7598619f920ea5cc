/*
 * Pull-to-refresh handler for the order list; pulling starts orderRequest.refresh. A pull is
 * allowed only when PtrDefaultHandler judges that activity.listView can no longer scroll up, using
 * that list rather than the content view passed in.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshListener implements PtrHandler {
	final AgentOrderListActivity activity;

	RefreshListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.orderRequest.refresh();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see in.srain.cube.views.ptr.PtrHandler#checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout,
	 * android.view.View, android.view.View)
	 */
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
	}

}
