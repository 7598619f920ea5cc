/*
 * Connects the topic screen's pull-to-refresh frame to its request. A pull reloads data for the
 * screen's current sortType, and PtrDefaultHandler allows a pull only when the topic's listView
 * can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ActivityTopicRefreshHandler implements PtrHandler {
    final ActivityTopic topic;
    ActivityTopicRefreshHandler(ActivityTopic topic){this.topic=topic;}
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        topic.activityRequest.loadByType(topic.sortType);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, topic.listView, view2);
    }
}
