/*
 * Pull-to-refresh handler for XRankListActivity. A pull calls refresh on welfareListRequest, and
 * pulling is allowed only when the activity's gridView, not the passed content view, can be pulled
 * down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class XRankListRefreshHandler implements PtrHandler{
    final XRankListActivity activity;

    XRankListRefreshHandler(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.welfareListRequest.refresh();
    }


    //判断能否下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View headerView) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.gridView, headerView);
    }
}
