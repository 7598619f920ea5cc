/*
 * Connects pull-to-refresh on ApplyListActivity to its shared request. A pull starts
 * request.refresh(), and a pull is allowed only when the activity's list can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ApplyListRefreshHandler implements PtrHandler {
    final ApplyListActivity activity;

    ApplyListRefreshHandler(ApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.request.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout,
                                     View content, View header) {
        // Checks activity.listView rather than the content argument, so the pull is judged by the
        // list's own scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(
                ptrFrameLayout, activity.listView, header);
    }
}
