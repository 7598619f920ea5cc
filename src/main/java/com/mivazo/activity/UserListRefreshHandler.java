/*
 * Runs pull-to-refresh for the user search list. Starting a refresh reloads the search request
 * from the beginning.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class UserListRefreshHandler implements PtrHandler {
    final UserListActivity activity;

    UserListRefreshHandler(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.searchRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        // The pull test checks the activity's listView, so a refresh can start only while that
        // list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, headerView);
    }
}
