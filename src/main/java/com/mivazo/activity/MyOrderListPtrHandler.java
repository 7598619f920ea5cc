/*
 * Connects pull-to-refresh to the order list: a refresh that starts calls refresh on orderRequest.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyOrderListPtrHandler implements PtrHandler {

    final MyOrderListActivity activity;

    MyOrderListPtrHandler(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.orderRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses listView rather than the content view passed in. Pulling therefore starts
        // only when that list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
    }
}
