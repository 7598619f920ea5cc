/*
 * Pull-to-refresh handler for the envelope list. A pull starts a refresh of the request, and
 * pulling is allowed only when the list view can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyRebEnvelopePtrHandler implements PtrHandler {
    final MyRebEnvelopeActivity activity;

    MyRebEnvelopePtrHandler(MyRebEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.request.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks activity.listView rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
