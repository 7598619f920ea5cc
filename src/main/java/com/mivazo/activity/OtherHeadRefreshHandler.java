/*
 * Allows pull-to-refresh on OtherHeadActivity only while the activity's isAtTop flag is true. A
 * started refresh reloads the list through homeListNetwork.refresh().
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新
 *
 */
class OtherHeadRefreshHandler implements PtrHandler {
    final OtherHeadActivity activity;

    OtherHeadRefreshHandler(OtherHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // isAtTop is maintained by the activity, so this returns whatever the activity last
        // recorded.
        return activity.isAtTop;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.homeListNetwork.refresh();
    }
}
