/*
 * Wires pull-to-refresh on HotListFragment: a pull is allowed only when mainGridView can be pulled
 * down, and starting a refresh reloads the static hotListRequest.
 */
package com.mivazo.fragments;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HotListRefreshHandler implements PtrHandler {
    final HotListFragment hotListFragment;

    HotListRefreshHandler(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        HotListFragment.hotListRequest.refresh();
        // Clearing the footer drops any no-more or empty-state message left by the previous load.
        this.hotListFragment.loadMoreText.setText("");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.hotListFragment.mainGridView, header);
    }
}
