/*
 * Connects pull-to-refresh to the activity list; a pull is allowed only when activity.gridView
 * cannot scroll further up, and starting a refresh calls request.refresh().
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AllActRefreshHandler implements PtrHandler {
    final AllActActivity activity;

    AllActRefreshHandler(AllActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.request.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The grid is checked instead of the content view passed in, so the grid's scroll position
        // decides whether a pull can start.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.gridView, header);
    }
}
