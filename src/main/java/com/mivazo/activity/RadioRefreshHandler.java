/*
 * Pull-to-refresh handler for RadioActivity. A refresh that starts calls listRequest.refresh, and
 * a pull is allowed only when the list can no longer scroll upward.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RadioRefreshHandler implements PtrHandler {

    private final RadioActivity radioActivity;

    RadioRefreshHandler(RadioActivity radioActivity) {
        this.radioActivity = radioActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        radioActivity.listRequest.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses radioActivity.listView rather than the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, radioActivity.listView, header);
    }
}
