/*
 * Pull-to-refresh for the role players list. A pull calls playersRequester.refresh, and the pull
 * is allowed only when the list can be pulled down.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RolePlayersRefreshHandler implements PtrHandler {

    final RolePlayersActivity activity;

    RolePlayersRefreshHandler(RolePlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.playersRequester.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks welfareList, not the content view the frame passes in, to decide whether a pull
        // can start.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.welfareList, header);
    }
}
