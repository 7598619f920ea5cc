/*
 * Pull-to-refresh handler for ComplainActivity. A pull is allowed only when the activity's
 * listView can be pulled down per PtrDefaultHandler, and a refresh reloads the complaint
 * identified by complainId.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ComplainRefreshHandler implements PtrHandler {
    final ComplainActivity activity;

    ComplainRefreshHandler(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.complainLoader.loadByFilter(activity.complainId);
    }
}
