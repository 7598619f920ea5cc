/*
 * Pull-to-refresh handler for CommentsActivity. Pulling is allowed only when commentListView can
 * be pulled down per PtrDefaultHandler, using the activity's list rather than the passed content
 * view, and a refresh reloads the review list request.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentsRefreshHandler implements PtrHandler {
    final CommentsActivity activity;

    CommentsRefreshHandler(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.commentListView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.reviewListRequest.refresh();
    }
}
