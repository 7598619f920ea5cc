/*
 * Pull-to-refresh handler for MyNoticeDetailsActivity; a completed pull calls
 * noticeRequest.refresh().
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NoticeRefreshHandler implements PtrHandler {

    final MyNoticeDetailsActivity activity;

    NoticeRefreshHandler(MyNoticeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.noticeRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // A pull is allowed only while activity.listView cannot scroll further up. The check uses
        // that list rather than the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, view2);
    }

}
