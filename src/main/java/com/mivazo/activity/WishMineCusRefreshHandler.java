/*
 * Ties pull-to-refresh on the custom-wish tab to cusRequest.refresh(). The pull is allowed only
 * when cusListView is at its top.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WishMineCusRefreshHandler implements PtrHandler {
    final WishMineActivity activity;

    WishMineCusRefreshHandler(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.cusRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses activity.cusListView rather than the content argument, so the gesture
        // follows that list's scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.cusListView, header);
    }
}
