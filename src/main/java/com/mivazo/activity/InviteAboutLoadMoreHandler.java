/*
 * Turns a load-more trigger from the cube-views container into a call to loadMore on the
 * activity's shared request object, which pages the invite list.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 上拉加载事件
 */
class InviteAboutLoadMoreHandler implements LoadMoreHandler {
    final InviteAboutActivity activity;
    InviteAboutLoadMoreHandler(InviteAboutActivity a) { activity = a; }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.request.loadMore();
    }
}
