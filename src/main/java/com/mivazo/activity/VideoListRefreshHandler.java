/*
 * Drives pull-to-refresh on the video grid. A pull calls the request's refresh and blanks the
 * footer so old end or empty messages disappear, and a pull is allowed only when PtrDefaultHandler
 * says gridView can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class VideoListRefreshHandler implements PtrHandler {
	final VideoListviewActivity activity;
	VideoListRefreshHandler(VideoListviewActivity activity){this.activity=activity;}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		activity.request.refresh();
		activity.footerText.setText("");
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.gridView, view2);
	}
}
