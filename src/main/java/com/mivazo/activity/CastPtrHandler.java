/*
 * Pull-to-refresh handler for the cast list. A pull calls loader.refresh(), and a pull is allowed
 * only when PtrDefaultHandler finds castListView can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CastPtrHandler implements PtrHandler {
    final CastListActivity activity;

    CastPtrHandler(CastListActivity castListActivity) {
        activity = castListActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.loader.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // castListView is checked instead of the content view passed in, so the gesture follows
        // the list's own scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.castListView, view2);
    }
}
