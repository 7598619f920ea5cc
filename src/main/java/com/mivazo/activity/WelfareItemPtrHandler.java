/*
 * Allows pull-to-refresh only while loadFirst is true, which WelfareItemScrollListener sets when
 * the page is at its top. A refresh reloads the page URL held in lastId.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh handler.
 */

class WelfareItemPtrHandler implements PtrHandler {
    final WelfareItemActivity activity;

    WelfareItemPtrHandler(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View view2) {
        return activity.loadFirst;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.webView.loadUrl(activity.lastId);
    }
}
