/*
 * Runs pull-to-refresh for the oneiromancy list. Starting a refresh reloads the activity's request
 * from the beginning.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ShowOneiromancyRefreshHandler implements PtrHandler {
    final ShowOneiromancyActivity activity;

    ShowOneiromancyRefreshHandler(ShowOneiromancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.oneiromancyRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        // The pull-down test checks the activity's orderList, not the content view passed in. The
        // header can be pulled only while that list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.orderList, headerView);
    }
}
