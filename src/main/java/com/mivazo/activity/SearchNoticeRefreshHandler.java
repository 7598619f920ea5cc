/*
 * Drives pull-to-refresh for the search results. Starting a refresh asks the shared requester to
 * refresh, and a pull is allowed only when the results list can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

//顶部刷新
class SearchNoticeRefreshHandler implements PtrHandler {

    SearchNoticeRefreshHandler(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.topicRequester.refresh();
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // activity.topicList is checked instead of the content view passed in, so the list's own
        // scroll position decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.topicList, view1);
    }
}
