/*
 * Drives pull-to-refresh on the topic list: a refresh reloads with the currently chosen cityCode,
 * so the picked area is kept, and a pull is allowed only when the library's default check finds
 * topicListView at its top.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FirstTabRefreshHandler implements PtrHandler {

    final OneiromancyFragmentActivity activity;

    FirstTabRefreshHandler(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.shouldPlayRequest.loadByArea(activity.cityCode);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                activity.topicListView, header);
    }

}
