/*
 * Pull-to-refresh handler for MyGiftActivity; a completed pull calls giftRequest.refresh().
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GiftRefreshHandler implements PtrHandler {

    final MyGiftActivity activity;

    GiftRefreshHandler(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.giftRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // A pull is allowed only while activity.listView cannot scroll further up. The check uses
        // that list rather than the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, view2);
    }

}
