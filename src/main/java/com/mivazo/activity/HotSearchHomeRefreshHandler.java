/*
 * Drives pull-to-refresh for the hot-search grid. Starting a refresh reloads the search request
 * and blanks the footer, and a pull is allowed only when the grid can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HotSearchHomeRefreshHandler implements PtrHandler {
    final HotSearchHomeActivity activity;

    HotSearchHomeRefreshHandler(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.searchRequest.refresh();
        activity.footerText.setText("");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the activity's grid, not the content view passed in by the frame.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.gridView, header);
    }
}
