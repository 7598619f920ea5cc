/*
 * Connects pull-to-refresh on the wish detail screen to the activity. Pulling reloads the entries
 * for objectId through listLoader.
 */
package com.mivazo.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WishListInfoRefreshHandler implements PtrHandler {
    final WishListInfoActivity activity;

    WishListInfoRefreshHandler(WishListInfoActivity wishListInfoActivity) {
        this.activity = wishListInfoActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.listLoader.loadByWishId(activity.objectId);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only when activity.listView can still be pulled down, that is, when
        // it is scrolled to its top. The content argument is ignored in favour of that list.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
