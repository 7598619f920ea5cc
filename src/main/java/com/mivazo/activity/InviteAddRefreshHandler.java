/*
 * Handles pull-to-refresh on InviteAddActivity's address list.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新
 */
class InviteAddRefreshHandler implements PtrHandler {
    final InviteAddActivity activity;
    InviteAddRefreshHandler(InviteAddActivity a) { activity = a; }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With a located POI the refresh goes through clearImage's click handler; without one,
        // location is started and the loading dialog shown, unless the client is already locating.
        if (activity.selectedPoi != null) activity.clearImage.performClick();
        else {
            if (!activity.locationClient.isStarted()) {
                activity.locationClient.startLocation();
                activity.loadingDialog.show(activity, true);
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Only the listView's scroll position decides whether the pull may start.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
