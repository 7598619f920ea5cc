/*
 * Pull-to-refresh handler for AuditionActivity. A pull is allowed only while the activity's
 * listView cannot scroll further up, and starting a refresh calls refresh on the activity's
 * request object.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AuditionRefreshHandler implements PtrHandler {

    final AuditionActivity activity;

    AuditionRefreshHandler(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.request.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // Checks activity.listView instead of the content view passed in, so the gesture follows
        // the list's own scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
