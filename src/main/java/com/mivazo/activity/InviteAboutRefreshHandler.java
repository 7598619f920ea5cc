/*
 * Lets the cube-views pull-to-refresh frame start a refresh of the invite list through the
 * activity's request.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新功能实现
 */
class InviteAboutRefreshHandler implements PtrHandler {
    final InviteAboutActivity activity;
    InviteAboutRefreshHandler(InviteAboutActivity a) { activity = a; }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.request.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull is allowed only when the activity's listView is at its top; the content view
        // passed in is not checked.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
