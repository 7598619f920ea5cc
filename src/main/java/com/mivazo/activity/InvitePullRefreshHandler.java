/*
 * Links pull-to-refresh to the invite list. Starting a refresh reloads through inviteApi, and a
 * pull is allowed only when the list cannot scroll further up.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class InvitePullRefreshHandler implements PtrHandler {
    final NoticeDetInvite invite;

    InvitePullRefreshHandler(NoticeDetInvite noticeDetInvite) {
        invite = noticeDetInvite;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frameLayout) {
        invite.inviteApi.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View view, View view2) {
        // The activity's listView replaces the content view passed in, so the scroll check looks
        // at the list itself.
        return PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, invite.listView, view2);
    }
}
