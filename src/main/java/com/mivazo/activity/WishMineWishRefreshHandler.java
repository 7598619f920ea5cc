/*
 * Ties pull-to-refresh on the own-wish tab to myRequest.refresh(). The pull is permitted only when
 * myListView is scrolled to its top.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WishMineWishRefreshHandler implements PtrHandler {
    final WishMineActivity activity;

    WishMineWishRefreshHandler(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.myRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The scroll test uses myListView, not the content argument passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.myListView, header);
    }
}
