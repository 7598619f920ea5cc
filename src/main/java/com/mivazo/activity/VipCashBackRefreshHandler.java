/*
 * Drives pull-to-refresh on the cash-back list. A pull calls the request's refresh, and a pull is
 * allowed only when PtrDefaultHandler says listView can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class VipCashBackRefreshHandler implements PtrHandler {
	final VipCashBackActivity activity;
	VipCashBackRefreshHandler(VipCashBackActivity activity){this.activity=activity;}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		activity.request.refresh();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, view2);
	}
}
