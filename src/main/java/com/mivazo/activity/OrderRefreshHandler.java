/*
 * Drives pull-to-refresh on OrderActivity. A pull is allowed only when orderListView cannot scroll
 * further up, and starting one asks orderRequest to refresh.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 刷新
 *
 */
class OrderRefreshHandler implements PtrHandler {
    final OrderActivity activity;

    OrderRefreshHandler(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
            activity.orderRequest.refresh();

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The test uses orderListView rather than the content view passed in, so it follows the
        // list's own scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.orderListView, header);
    }
}
