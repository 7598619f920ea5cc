package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Forwards each load-more trigger from the list footer to HotActivity's data loader by calling
 * loadMore.
 */
class HotLoadMoreHandler implements LoadMoreHandler {
    final HotActivity activity;

    HotLoadMoreHandler(HotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.dataLoader.loadMore();
    }
}
