package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Handling the top pulling action:
 * Pull to refresh mode works only in top part of the page,
 * we should not allow pull to refresh while we are reading other areas of the page.
 */

class WishCusInfoPtrHandler implements PtrHandler {
    final WishCusInfoActivity activity;

    WishCusInfoPtrHandler(WishCusInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Only a scroll view at offset 0 allows the pull.
        return activity.scrollView.getScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header closes at once, so it stays hidden while loadData runs.
        activity.refreshLayout.refreshComplete();
        activity.loadData();
    }
}
