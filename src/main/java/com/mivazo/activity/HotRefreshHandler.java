package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Connects HotActivity's pull-to-refresh frame to its data loader: each pull calls refresh on the
 * loader.
 */
class HotRefreshHandler implements PtrHandler {
    final HotActivity activity;

    HotRefreshHandler(HotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.dataLoader.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses activity.listView instead of the content view passed in, so a refresh can
        // start only when that list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
