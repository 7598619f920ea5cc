/*
 * Drives pull-to-refresh for the interview message list. Starting a refresh reloads the request,
 * and a pull is allowed only when the list can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class InterviewMessageRefreshHandler implements PtrHandler {
    final InterviewMessageActivtiy activity;

    InterviewMessageRefreshHandler(InterviewMessageActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.request.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the activity's list view, not the content view passed in by the frame.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.orderListView, header);
    }
}
