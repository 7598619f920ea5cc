/*
 * Connects pull-to-refresh to the finished-order list: a refresh that starts calls refresh on
 * orderListLoader.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyOrderFinishPtrHandler implements PtrHandler {

    final MyOrderFinishActivity activity;

    MyOrderFinishPtrHandler(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.orderListLoader.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses orderListView rather than the content view passed in. Pulling therefore
        // starts only when that list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.orderListView, header);
    }
}
