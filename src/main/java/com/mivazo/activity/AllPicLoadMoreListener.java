/*
 * Forwards the load-more trigger from the list's load-more container to AllPicActivity's request,
 * the same object the refresh handler uses.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class AllPicLoadMoreListener implements LoadMoreHandler {
    final AllPicActivity activity;

    AllPicLoadMoreListener(AllPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.request.loadMore();
    }

}
