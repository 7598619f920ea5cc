/*
 * Pull-to-refresh handler for the play detail screen.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PlayDetlPtrHandler implements PtrHandler {

    final PlayDetlOneActivity activity;

    PlayDetlPtrHandler(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Only tab 1 reloads on pull; on other tabs the refresh ends at once.
        if (activity.currentTab == 1) {
            // canLoadMore is turned off before the actor request is told to refresh.
            activity.canLoadMore = false;
            activity.actorRequest.refresh();
        } else {
            // Other tabs must still call refreshComplete, or the pull header would stay in its
            // refreshing state.
            frame.refreshComplete();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only while headerVisible is true, whatever the tab.
        return activity.headerVisible;
    }
}
