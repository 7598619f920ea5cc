/*
 * Allows pulling the welfare list down only when PtrDefaultHandler finds listView at its top. A
 * refresh of welfareRequest starts when the refresh begins.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh handler.
 */

class WelfarePtrHandler implements PtrHandler {
    final WelfareActivity activity;

    WelfarePtrHandler(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.welfareRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
