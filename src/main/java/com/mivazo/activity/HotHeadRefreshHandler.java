/*
 * Drives pull-to-refresh on HotHeadActivity by reloading the user info for activity.userId.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HotHeadRefreshHandler implements PtrHandler {
    final HotHeadActivity activity;

    HotHeadRefreshHandler(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.userInfoRequest.loadByUserId(activity.userId);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame,
                                     final View content, final View header) {
        // A pull starts a refresh only while activity.loadingMore is true; otherwise the gesture
        // is refused.
        return activity.loadingMore;
    }
}
