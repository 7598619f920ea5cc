/*
 * Drives pull-to-refresh on the wish list: a pull calls wishRequest.refresh, and it is allowed
 * only when the library's default check finds wishListView at its top.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SecondTabRefreshHandler implements PtrHandler {

    final OneiromancyFragmentActivity activity;

    SecondTabRefreshHandler(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.wishRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                activity.wishListView, header);
    }

}
