/*
 * Pull-to-refresh handler for CommentsInformationActivity. A pull is allowed only when the
 * activity's own listView can be pulled down per PtrDefaultHandler, not the passed content view,
 * and a refresh reloads the comment loader.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentsInfoRefreshHandler implements PtrHandler {
    final CommentsInformationActivity activity;

    CommentsInfoRefreshHandler(CommentsInformationActivity commentsInformationActivity) {
        activity = commentsInformationActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.commentLoader.refresh();
    }
}
